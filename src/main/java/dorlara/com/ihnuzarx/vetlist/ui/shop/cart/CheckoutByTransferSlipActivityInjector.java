package dorlara.com.ihnuzarx.vetlist.ui.shop.cart;

/**
 * Assigns the presenter directly, so the activity's field must stay visible in this package.
 */
public final class CheckoutByTransferSlipActivityInjector implements b.a_2<CheckoutByTransferSlipActivity> {
    public static void injectPresenter(CheckoutByTransferSlipActivity activity, TransferSlipPresenter presenter) {
        activity.presenter = presenter;
    }
}
