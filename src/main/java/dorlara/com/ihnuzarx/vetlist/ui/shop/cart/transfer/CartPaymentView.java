/*
 * Lists the screen actions CartPaymentPresenter drives: the item list and total, loading and
 * refresh state, the empty cart, notices by product code and name after a removal or quantity
 * change, the payment method rows, the loaded cart, and the first item that is short of stock.
 */
package dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer;

import java.util.List;

import dorlara.com.ihnuzarx.vetlist.core.models.cart.BaseCartItem;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartItem;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartModel;
import dorlara.com.ihnuzarx.vetlist.core.views.IView;

public interface CartPaymentView extends IView {

	void showItems(List<BaseCartItem> cartItems);

	void showEmptyCart();

	void showLoading();

	void hideRefreshing();

	void showItemRemoved(String code, String name);

	void showIncrementedQuantity(String code, String name, int quantity);

	void showDecrementedQuantity(String code, String name, int quantity);

	void showManualQuantity(String code, String name, int quantity);

	/**
	 * The presenter fills this from CartManager.getTotalPrice each time it redraws the item list.
	 */
	void showTotalPrice(double totalPrice);

	void showPaymentMethods();

	void showCart(CartModel cart);

	void showOutOfStockItem(CartItem cartItem);

}
