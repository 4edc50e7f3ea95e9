/*
 * Callbacks ProductCategoryFilterPresenter uses to show the list fragment, pet filter count,
 * subtitle and product type label.
 */
package dorlara.com.ihnuzarx.vetlist.ui.product;

import dorlara.com.ihnuzarx.vetlist.core.views.IView;

public interface ProductCategoryFilterView extends IView {
    void showFilterCount(int petTypeId);
    void showSubTitle(String name);
    void showProductType(String name);
    void showFragment(android.support.v4.app.Fragment fragment);

}
