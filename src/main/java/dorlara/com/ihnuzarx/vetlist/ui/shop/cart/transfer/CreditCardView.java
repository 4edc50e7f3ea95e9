/*
 * Lists the screen actions CreditCardPresenter drives: the saved cards, the loaded cart, a rebuild
 * of the payment method rows, and stopping the pull-to-refresh indicator.
 */
package dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer;

import java.util.List;

import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartModel;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CreditCardItem;
import dorlara.com.ihnuzarx.vetlist.core.views.IView;

public interface CreditCardView extends IView {

	void showCreditCards(List<CreditCardItem> creditCards);

	void showCart(CartModel cart);

	void showPaymentMethods();

	void hideRefreshing();
}
