/*
 * Callbacks ProductCategoryPresenter drives: loading shown and hidden around each request, then
 * categories or an error message.
 */
package dorlara.com.ihnuzarx.vetlist.ui.product;

import java.util.List;

import dorlara.com.ihnuzarx.vetlist.core.models.item.product.ProductCategoryItem;
import dorlara.com.ihnuzarx.vetlist.core.views.IView;

public interface ProductCategoryView extends IView {
    void showError(String error);
    void showCategories(List<ProductCategoryItem> categoryItems);
    void showLoading();
    void hideLoading();

}
