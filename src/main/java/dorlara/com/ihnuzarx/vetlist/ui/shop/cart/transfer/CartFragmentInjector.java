/*
 * Dagger members injector for CartFragment that fills its analytics and presenter fields from two
 * providers. injectMembers sets analytics first and then the presenter, taking one instance from
 * each provider per call. The static methods let a caller set either field directly, which is why
 * both fields are visible within the package.
 */
package dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer;

import dagger.MembersInjector;
import javax.inject.Provider;

import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;

public final class CartFragmentInjector implements MembersInjector<CartFragment> {
    private final Provider<AnalyticsTracker> analyticsProvider;
    private final Provider<CartPaymentPresenter> cartPresenterProvider;

    public CartFragmentInjector(Provider<AnalyticsTracker> analyticsProvider, Provider<CartPaymentPresenter> cartPresenterProvider) {
        this.analyticsProvider = analyticsProvider;
        this.cartPresenterProvider = cartPresenterProvider;
    }

    @Override
    public void injectMembers(CartFragment instance) {
        injectAnalytics(instance, analyticsProvider.get());
        injectPresenter(instance, cartPresenterProvider.get());
    }

    public static void injectAnalytics(CartFragment orderFragment, AnalyticsTracker analytics) {
        orderFragment.analytics = analytics;
    }

    public static void injectPresenter(CartFragment orderFragment, CartPaymentPresenter cartPresenter) {
        orderFragment.cartPresenter = cartPresenter;
    }
}
