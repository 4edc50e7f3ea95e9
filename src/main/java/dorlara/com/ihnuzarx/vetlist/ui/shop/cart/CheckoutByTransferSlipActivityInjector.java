/*
 * Dagger members injector that sets CheckoutByTransferSlipActivity's presenter field from a
 * provider. injectMembers takes one presenter from the provider per call, and the static
 * injectPresenter assigns a given presenter directly, so the field must be visible within this
 * package.
 */
package dorlara.com.ihnuzarx.vetlist.ui.shop.cart;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CheckoutByTransferSlipActivityInjector implements MembersInjector<CheckoutByTransferSlipActivity> {
    private final Provider<TransferSlipPresenter> presenterProvider;

    public CheckoutByTransferSlipActivityInjector(Provider<TransferSlipPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(CheckoutByTransferSlipActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(CheckoutByTransferSlipActivity activity, TransferSlipPresenter presenter) {
        activity.presenter = presenter;
    }
}
