/*
 * Loads saved cards for the payment step. loadPaymentMethods has the view rebuild its payment rows
 * and then asks CartManager for the cart details. The cart arrives in onCartChange, which stops
 * the refresh indicator, passes on the cart owner's saved cards when the list is not null, and
 * hands the cart to the view. An error only stops the refresh.
 */
package dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer;

import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartManager;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartModel;
import dorlara.com.ihnuzarx.vetlist.core.presenters.BasePresenter;

public class CreditCardPresenter extends BasePresenter<CreditCardView> implements CartManager.OnCartChangeListener {

	private CartManager cartManager;

	public CreditCardPresenter(CartManager cartManager) {
		this.cartManager = cartManager;
		this.cartManager.setOnCartChangeListener(this);
	}

	public void loadPaymentMethods() {
		checkViewBind();
		getIView().showPaymentMethods();
		cartManager.getCartDetail();
	}

	@Override
	public void onCartChange(CartModel cart) {
		checkViewBind();
		getIView().hideRefreshing();
		// A null card list is skipped, so the view keeps only the rows that showPaymentMethods
		// built.
		if (cart.getOmiseUser().getCreditCards() != null) {
			getIView().showCreditCards(cart.getOmiseUser().getCreditCards());
		}
		getIView().showCart(cart);
	}

	@Override
	public void onError(String message) {
		checkViewBind();
		getIView().hideRefreshing();
	}
}
