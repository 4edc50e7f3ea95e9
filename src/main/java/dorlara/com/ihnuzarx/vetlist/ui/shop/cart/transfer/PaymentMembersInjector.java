/*
 * Dagger members injector that gives each PaymentFragment2 a presenter taken from the provider,
 * writing straight into the package-private field, which is why it shares that package.
 */
package dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class PaymentMembersInjector implements MembersInjector<PaymentFragment2> {
    private final Provider<PaymentHelper> presenterProvider;

    public PaymentMembersInjector(Provider<PaymentHelper> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(PaymentFragment2 instance) {
        injectPresenter(instance, presenterProvider.get());
    }


    public static void injectPresenter(PaymentFragment2 instance, PaymentHelper presenter){
        instance.presenter = presenter;
    }

}
