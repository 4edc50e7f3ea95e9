/*
 * Receives ProductShopPresenter's results: paged items through showMoreProducts, the three
 * filter-mode product sections, shop sets, companies, advertisements, and the loading, empty and
 * error states. clearList runs at each refresh before any new data arrives. showLoading and
 * showLoadingMore are the two indicators the presenter hides when its requests end.
 */
package dorlara.com.ihnuzarx.vetlist.ui.shop;

import java.util.List;

import dorlara.com.ihnuzarx.vetlist.core.models.feed.AdvertisementListFeedItem;
import dorlara.com.ihnuzarx.vetlist.core.models.feed.ProductFeedItem;
import dorlara.com.ihnuzarx.vetlist.core.models.item.product.ProductCompanyItem;
import dorlara.com.ihnuzarx.vetlist.core.models.item.product.ShopSetItem;
import dorlara.com.ihnuzarx.vetlist.ui.product.ProductFilterView;

public interface ProductShopView extends ProductFilterView {
    void showMoreProducts(List<ProductFeedItem> productFeedItems);
    void showShopSets(List<ShopSetItem> shopSetItemList);
    void showCompanies(List<ProductCompanyItem> productFeedItems);
    void showLoadingMore();
    void hideLoading();
    void hideLoadingMore();
    void clearList();
    void showLoading();
    void setRefreshing(boolean isRefreshing);
    void showEmpty();
    void showError();
    void showHotProducts(List<ProductFeedItem> productFeedItems);
    void showNewProducts(List<ProductFeedItem> productFeedItems);
    void showRecommendProducts(List<ProductFeedItem> productFeedItems);
    void setAdvertisements(AdvertisementListFeedItem advertisements);
}
