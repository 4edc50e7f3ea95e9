/*
 * Dagger members injector that fills ShippingAddressFragment's @Inject presenter field.
 * injectMembers takes a value from the provider on each call, and the static injectPresenter
 * writes the field directly.
 */
package dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ShippingAddressFragmentInjector implements MembersInjector<ShippingAddressFragment> {
  private final Provider<ShippingAddressPresenter> presenterProvider;

  public ShippingAddressFragmentInjector(Provider<ShippingAddressPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ShippingAddressFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ShippingAddressFragment instance,
      ShippingAddressPresenter presenter) {
    instance.presenter = presenter;
  }
}
