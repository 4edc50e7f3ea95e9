/*
 * Puts an AnalyticsTracker and a ShopSetReadPresenter into a ShopSetReadActivity's router and
 * presenter fields, taking one instance from each provider per injectMembers call. The static
 * setters let either field be assigned on its own.
 */
package dorlara.com.ihnuzarx.vetlist.ui.shop;

import dagger.MembersInjector;
import javax.inject.Provider;

import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;

public final class ShopSetReadActivityInjector implements MembersInjector<ShopSetReadActivity> {
  private final Provider<AnalyticsTracker> routerProvider;
  private final Provider<ShopSetReadPresenter> presenterProvider;

  public ShopSetReadActivityInjector(Provider<AnalyticsTracker> routerProvider, Provider<ShopSetReadPresenter> presenterProvider) {
    this.routerProvider = routerProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ShopSetReadActivity instance) {
    // The tracker is set first and the presenter second; each get returns whatever instance the
    // provider supplies.
    injectRouter(instance, routerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectRouter(ShopSetReadActivity instance, AnalyticsTracker router) {
    instance.router = router;
  }

  public static void injectPresenter(ShopSetReadActivity instance, ShopSetReadPresenter presenter) {
    instance.presenter = presenter;
  }
}
