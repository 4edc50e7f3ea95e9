package dorlara.com.ihnuzarx.vetlist.ui.product;

import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;
import dorlara.com.ihnuzarx.vetlist.core.SharedPreferenceData;

/**
 * Assigns ProductListFragment's package-private fields directly, so those fields cannot become
 * private.
 */
public final class ProductListFragmentMembersInjector
        implements b.a_2<ProductListFragment> {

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
