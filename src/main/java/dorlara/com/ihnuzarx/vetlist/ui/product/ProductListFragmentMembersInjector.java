/*
 * Fills the three package-visible fields of ProductListFragment from providers. injectMembers
 * takes one instance from each provider on every call and sets the presenter, then the analytics
 * tracker, then the preferences. The static helpers set a single field each, so they can also be
 * called one at a time.
 */
package dorlara.com.ihnuzarx.vetlist.ui.product;

import dagger.MembersInjector;
import javax.inject.Provider;

import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;
import dorlara.com.ihnuzarx.vetlist.core.SharedPreferenceData;

public final class ProductListFragmentMembersInjector
        implements MembersInjector<ProductListFragment> {
    private final Provider<ProductListPresenter> presenterProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;
    private final Provider<SharedPreferenceData> preferencesProvider;

    public ProductListFragmentMembersInjector(Provider<ProductListPresenter> presenterProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<SharedPreferenceData> preferencesProvider) {
        this.presenterProvider = presenterProvider;
        this.analyticsProvider = analyticsProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public void injectMembers(ProductListFragment instance) {
        injectPresenter(instance, presenterProvider.get());
        injectAnalytics(instance, analyticsProvider.get());
        injectPreferences(instance, preferencesProvider.get());
    }

    public static void injectPresenter(ProductListFragment instance, ProductListPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectAnalytics(ProductListFragment instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    public static void injectPreferences(ProductListFragment instance, SharedPreferenceData preferences) {
        instance.preferenceData = preferences;
    }

}
