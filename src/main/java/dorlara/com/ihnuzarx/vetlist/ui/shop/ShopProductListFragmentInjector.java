package dorlara.com.ihnuzarx.vetlist.ui.shop;

import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;

/**
 * Sets the injected dependencies of {@link ShopProductListFragment}.
 */
public final class ShopProductListFragmentInjector implements b.a_2<ShopProductListFragment> {
    /**
     * Writes straight into the package-private fields, so router and presenter in the fragment
     * must not become private.
     */
    public static void injectRouter(ShopProductListFragment target, AnalyticsTracker router) {
        target.router = router;
    }

    public static void injectPresenter(ShopProductListFragment target, ProductShopPresenter presenter) {
        target.presenter = presenter;
    }
}
