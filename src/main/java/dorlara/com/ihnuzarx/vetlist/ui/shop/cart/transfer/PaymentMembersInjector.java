package dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer;

import dagger.MembersInjector;

/**
 * Writes the package-private presenter field, so it must stay in the same package as the fragment.
 */
public final class PaymentMembersInjector implements MembersInjector<PaymentFragment2> {

    public static void injectPresenter(PaymentFragment2 instance, PaymentHelper presenter){
        instance.presenter = presenter;
    }

}
