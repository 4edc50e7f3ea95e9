/*
 * Callbacks ShippingAddressPresenter uses for loading, errors and a saved result.
 */
package dorlara.com.ihnuzarx.vetlist.ui.shop.cart;

import dorlara.com.ihnuzarx.vetlist.core.views.IView;

public interface ShippingAddressView extends IView {
    void showError(String message);
    void showSaved(boolean success);
    void showLoading();
    void hideLoading();
}
