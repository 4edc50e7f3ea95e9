/*
 * Dagger members injector that sets ShippingAddressActivity's presenter field from a provider.
 * injectMembers takes one presenter from the provider per call, and the static injectPresenter
 * assigns a given presenter directly, so the field must be visible within the package.
 */
package dorlara.com.ihnuzarx.vetlist.ui.shop.cart;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ShippingAddressActivityInjector implements MembersInjector<ShippingAddressActivity> {
    private final Provider<ShippingAddressPresenter> presenterProvider;

    public ShippingAddressActivityInjector(Provider<ShippingAddressPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(ShippingAddressActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(ShippingAddressActivity activity, ShippingAddressPresenter presenter) {
        activity.presenter = presenter;
    }
}
