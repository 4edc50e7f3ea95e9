package dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer;

import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;

/**
 * Sets analytics and cartPresenter directly, so those CartFragment fields must stay visible in
 * this package.
 */
public final class CartFragmentInjector implements b.a_2<CartFragment> {
    public static void injectAnalytics(CartFragment orderFragment, AnalyticsTracker analytics) {
        orderFragment.analytics = analytics;
    }

    public static void injectPresenter(CartFragment orderFragment, CartPaymentPresenter cartPresenter) {
        orderFragment.cartPresenter = cartPresenter;
    }
}
