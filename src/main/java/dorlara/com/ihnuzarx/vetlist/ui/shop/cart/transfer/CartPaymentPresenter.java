/*
 * Shows the cart on a payment screen and keeps it in step with a shared CartManager. The
 * constructor registers this presenter as both the get-cart listener and the cart-change listener.
 * loadCart shows the payment methods and a loading state, then asks the manager for cart details;
 * the answer arrives through onGetCartComplete, onCartChange or onError. removeItem and
 * updateQuantity change the manager first, then redraw the item list and total from the manager's
 * state. The view must be bound before loadCart, because its first step is checkViewBind.
 */
package dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer;

import java.util.List;

import dorlara.com.ihnuzarx.vetlist.core.models.cart.BaseCartItem;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartItem;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartManager;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartModel;
import dorlara.com.ihnuzarx.vetlist.core.presenters.BasePresenter;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.CartAdapter;

public class CartPaymentPresenter extends BasePresenter<CartPaymentView> implements CartManager.OnCartChangeListener, CartManager.OnGetCartListener {

	private CartManager cartManager;

	public CartPaymentPresenter(CartManager cartManager) {
		this.cartManager = cartManager;
		cartManager.setOnGetCartListener(this);
		cartManager.setOnCartChangeListener(this);
	}

	public void loadCart() {
		checkViewBind();
		getIView().showPaymentMethods();
		getIView().showLoading();
		cartManager.getCartDetail();
	}

	public void removeItem(CartItem item) {
		cartManager.deleteCartItem(item);
		// The list and total are read back from the manager, not built from the removed item, so
		// the screen shows the manager's state after the deletion.
		getIView().showItems(cartManager.getItems());
		getIView().showTotalPrice(cartManager.getTotalPrice());
		getIView().showItemRemoved(
				item.getProduct().getCode(),
				item.getProduct().getName()
		);
	}

	public void updateQuantity(CartItem item, int quantity, CartAdapter.QuantityChangeType changeType) {
		cartManager.updateItemQuantity(item, quantity);
		getIView().showItems(cartManager.getItems());
		getIView().showTotalPrice(cartManager.getTotalPrice());

		String code = item.getProduct().getCode();
		String name = item.getProduct().getName();
		// The quantity has already been applied above, so this switch only picks which notice to
		// show; each notice gets the new quantity.
		switch (changeType) {
			case MANUAL:
				getIView().showManualQuantity(code, name, quantity);
				break;
			case INCREMENT:
				getIView().showIncrementedQuantity(code, name, quantity);
				break;
			case DECREMENT:
				getIView().showDecrementedQuantity(code, name, quantity);
				break;
		}
	}

	/**
	 * Check if stock is sufficient for process payment
	 */
	public boolean isStockSufficient() {
		// Only CartItem entries are checked, and other BaseCartItem rows are skipped. The loop
		// stops at the first item that asks for more than is in stock: with inStock 2 and quantity
		// 3, that item is shown and the method returns false, while inStock 3 and quantity 3
		// passes.
		for (BaseCartItem item : cartManager.getItems()) {
			if (item instanceof CartItem) {
				if(((CartItem) item).getProduct().getInStock() < ((CartItem) item).getQuantity()) {
					getIView().showOutOfStockItem(((CartItem) item));
					return false;
				}
			}
		}
		return true;
	}

	@Override
	public void onCartChange(CartModel cart) {
		getIView().showCart(cart);
	}

	@Override
	public void onError(String message) {
		checkViewBind();
		getIView().hideRefreshing();
	}

	@Override
	public void onGetCartComplete(List<BaseCartItem> cartItems) {
		checkViewBind();
		getIView().hideRefreshing();
		getIView().showItems(cartItems);
		getIView().showTotalPrice(cartManager.getTotalPrice());
		// An empty list still gets its items and total drawn before the empty-cart state is shown.
		if (cartItems.size() <= 0) getIView().showEmptyCart();
	}
}
