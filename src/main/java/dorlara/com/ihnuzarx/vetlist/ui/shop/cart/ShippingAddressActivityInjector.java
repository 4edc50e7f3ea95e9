package dorlara.com.ihnuzarx.vetlist.ui.shop.cart;

/**
 * Assigns the presenter directly, so the activity's field must stay visible in this package.
 */
public final class ShippingAddressActivityInjector implements b.a_2<ShippingAddressActivity> {
    public static void injectPresenter(ShippingAddressActivity activity, ShippingAddressPresenter presenter) {
        activity.presenter = presenter;
    }
}
