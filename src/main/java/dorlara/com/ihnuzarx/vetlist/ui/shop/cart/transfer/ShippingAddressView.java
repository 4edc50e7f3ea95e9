/*
 * Callbacks through which ShippingAddressPresenter drives the address screen: the refresh
 * indicator, error messages, and resetting or appending list rows.
 */
package dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer;

import java.util.List;

import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartAddressItem;
import dorlara.com.ihnuzarx.vetlist.core.views.IView;

public interface ShippingAddressView extends IView {
    void showRefreshing();
    void hideRefreshing();
    void showError(String message);

    void showAddresses(List<CartAddressItem> addressItems);
    void showEmptyState();
}
