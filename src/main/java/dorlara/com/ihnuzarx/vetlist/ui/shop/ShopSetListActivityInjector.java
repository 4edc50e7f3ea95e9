/*
 * Puts an AnalyticsTracker and a ShopSetListPresenter into a ShopSetListActivity's router and
 * presenter fields, taking one instance from each provider per injectMembers call. The static
 * setters let a caller assign either field separately.
 */
package dorlara.com.ihnuzarx.vetlist.ui.shop;

import dagger.MembersInjector;
import javax.inject.Provider;

import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;

public final class ShopSetListActivityInjector implements MembersInjector<ShopSetListActivity> {
  private final Provider<AnalyticsTracker> routerProvider;
  private final Provider<ShopSetListPresenter> presenterProvider;

  public ShopSetListActivityInjector(Provider<AnalyticsTracker> routerProvider, Provider<ShopSetListPresenter> presenterProvider) {
    this.routerProvider = routerProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ShopSetListActivity instance) {
    // The tracker is set first and the presenter second; each get returns whatever instance the
    // provider supplies.
    injectRouter(instance, routerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectRouter(ShopSetListActivity instance, AnalyticsTracker router) {
    instance.router = router;
  }

  public static void injectPresenter(ShopSetListActivity instance, ShopSetListPresenter presenter) {
    instance.presenter = presenter;
  }
}
