package dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer;

/**
 * Writes the package-private creditCardPresenter field directly.
 */
public final class PaymentFragmentMembersInjector implements b.a_2<PaymentFragment> {
	public static void injectPresenter(PaymentFragment instance, CreditCardPresenter presenter) {
		instance.creditCardPresenter = presenter;
	}
}
