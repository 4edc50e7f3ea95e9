/*
 * Dagger members injector that writes an AnalyticsTracker and a ProductShopPresenter into the
 * fragment's package-private router and presenter fields. Each injectMembers call takes one value
 * from each provider and sets the router first.
 */
package dorlara.com.ihnuzarx.vetlist.ui.shop;

import dagger.MembersInjector;
import javax.inject.Provider;

import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;

/**
 * Sets the injected dependencies of {@link ShopProductListFragment}.
 */
public final class ShopProductListFragmentInjector implements MembersInjector<ShopProductListFragment> {
    /**
     * The providers are asked again on every injectMembers call, so their bindings' scope decides
     * whether fragments share one presenter.
     */
    private final Provider<AnalyticsTracker> routerProvider;
    private final Provider<ProductShopPresenter> presenterProvider;

    public ShopProductListFragmentInjector(Provider<AnalyticsTracker> routerProvider, Provider<ProductShopPresenter> presenterProvider) {
        this.routerProvider = routerProvider;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(ShopProductListFragment instance) {
        injectRouter(instance, routerProvider.get());
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * These static setters write the fields directly, which is why the fragment keeps them
     * non-private and in this package.
     */
    public static void injectRouter(ShopProductListFragment target, AnalyticsTracker router) {
        target.router = router;
    }

    public static void injectPresenter(ShopProductListFragment target, ProductShopPresenter presenter) {
        target.presenter = presenter;
    }
}
