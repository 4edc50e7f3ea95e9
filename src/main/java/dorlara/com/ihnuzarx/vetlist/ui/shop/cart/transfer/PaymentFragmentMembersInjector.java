/*
 * A Dagger MembersInjector for PaymentFragment: each injectMembers call takes a
 * CreditCardPresenter from the provider and writes it into the fragment's package-private
 * creditCardPresenter field through injectPresenter.
 */
package dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PaymentFragmentMembersInjector implements MembersInjector<PaymentFragment> {
	private final Provider<CreditCardPresenter> presenterProvider;

	public PaymentFragmentMembersInjector(Provider<CreditCardPresenter> presenterProvider) {
		this.presenterProvider = presenterProvider;
	}

	@Override
	public void injectMembers(PaymentFragment instance) {
		injectPresenter(instance, presenterProvider.get());
	}

	/**
	 * Sets the field directly with a presenter already obtained; the direct field access works
	 * only because this class is in the fragment's package.
	 */
	public static void injectPresenter(PaymentFragment instance, CreditCardPresenter presenter) {
		instance.creditCardPresenter = presenter;
	}
}
