package dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer;

public final class ShippingAddressFragmentInjector implements b.a_2<ShippingAddressFragment> {
  /**
   * Writes the field directly, so presenter must not be private.
   */
  public static void injectPresenter(ShippingAddressFragment instance,
      ShippingAddressPresenter presenter) {
    instance.presenter = presenter;
  }
}
