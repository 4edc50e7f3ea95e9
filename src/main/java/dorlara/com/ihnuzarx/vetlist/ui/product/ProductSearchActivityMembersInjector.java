package dorlara.com.ihnuzarx.vetlist.ui.product;

import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;

/**
 * Writes straight into the activity's fields, so those fields must stay accessible within this
 * package.
 */
public final class ProductSearchActivityMembersInjector implements b.a_2<ProductSearchActivity> {
    public static void injectAppComponent(ProductSearchActivity instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }
    public static void injectPresenter(ProductSearchActivity instance, ProductSearchPresenter presenter) {
        instance.presenter = presenter;
    }
}
