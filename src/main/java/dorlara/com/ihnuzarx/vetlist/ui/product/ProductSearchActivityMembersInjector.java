/*
 * Fills two fields of a ProductSearchActivity from Providers: the analytics tracker and the search
 * presenter. injectMembers reads each provider once per call, assigning analytics first and the
 * presenter second, through static helpers that can also be called directly.
 */
package dorlara.com.ihnuzarx.vetlist.ui.product;

import dagger.MembersInjector;
import javax.inject.Provider;

import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;

public final class ProductSearchActivityMembersInjector implements MembersInjector<ProductSearchActivity> {
    private final Provider<AnalyticsTracker> analyticsProvider;
    private final Provider<ProductSearchPresenter> presenterProvider;

    public ProductSearchActivityMembersInjector(Provider<AnalyticsTracker> analyticsProvider, Provider<ProductSearchPresenter> presenterProvider) {
        this.analyticsProvider = analyticsProvider;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(ProductSearchActivity instance) {
        injectAppComponent(instance, analyticsProvider.get());
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * Despite its name, this assigns the analytics field.
     */
    public static void injectAppComponent(ProductSearchActivity instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }
    public static void injectPresenter(ProductSearchActivity instance, ProductSearchPresenter presenter) {
        instance.presenter = presenter;
    }
}
