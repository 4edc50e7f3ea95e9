/*
 * Contract the list presenter drives: paired show and hide calls for the progress layout and the
 * swipe spinner, showItems for each fetched page, and showError for a failed result.
 */
package dorlara.com.ihnuzarx.vetlist.ui.product;

import java.util.List;

import dorlara.com.ihnuzarx.vetlist.core.models.item.product.ProductCompanyItem;
import dorlara.com.ihnuzarx.vetlist.core.views.IView;

public interface ProductCompanyListView extends IView {
    public void showLoading();

    public void showItems(List<ProductCompanyItem> items);

    public void setRefreshEnabled(boolean value);

    public void hideLoading();

    public void showSwipeRefresh();

    public void hideSwipeRefresh();

    public void showError();
}
