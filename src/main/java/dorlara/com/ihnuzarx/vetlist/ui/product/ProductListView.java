package dorlara.com.ihnuzarx.vetlist.ui.product;

import java.util.List;

import dorlara.com.ihnuzarx.vetlist.core.models.feed.AdvertisementListFeedItem;
import dorlara.com.ihnuzarx.vetlist.core.models.feed.BaseFeedItem;
import dorlara.com.ihnuzarx.vetlist.core.models.item.product.ProductCompanyItem;

/**
 * Callbacks the presenter uses to drive the product list screen.
 */
public interface ProductListView extends ProductFilterView {
    void updateCategoryNames(List<ProductCompanyItem> productCategoryItems);
    /**
     * Receives rows to append. In catalog mode these are all the letter sections, and
     * removeLastItems has first taken away the rows of the earlier pages.
     */
    void updateSubCategoryNames(List<BaseFeedItem> productFeedItems);
    void removeLastItems(int count);
    void onCompanyListEmpty();
    void setFilterVisible(boolean isResult);
    void showEmptyState();
    void showLoading();
    void hideLoading();
    void showRefreshing();
    void hideRefreshing();

    void showAdvertisements(AdvertisementListFeedItem item);
}
