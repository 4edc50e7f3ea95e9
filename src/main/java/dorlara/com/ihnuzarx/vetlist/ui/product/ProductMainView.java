/*
 * Tab callbacks ProductDetailPresenter sends to its bound view.
 */
package dorlara.com.ihnuzarx.vetlist.ui.product;

import dorlara.com.ihnuzarx.vetlist.core.views.IView;

public interface ProductMainView extends IView {
    void hideTabs();
    void showShopTab();
    void showInfoTab();
}
