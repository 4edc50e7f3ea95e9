/*
 * Sets the analytics tracker, event bus and presenter fields of a ProductShopReadActivity from
 * their providers, taking one instance of each per injectMembers call. The static methods let each
 * field be set on its own. routerProvider supplies the AnalyticsTracker that is stored in the
 * analytics field, and the EventBus goes into rxBus.
 */
package dorlara.com.ihnuzarx.vetlist.ui.shop;

import dagger.MembersInjector;
import javax.inject.Provider;

import dorlara.com.ihnuzarx.vetlist.cache.EventBus;
import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;

public final class ProductShopReadActivityInjector implements MembersInjector<ProductShopReadActivity> {
  private final Provider<AnalyticsTracker> routerProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<ProductShopReadPresenter> presenterProvider;

  public ProductShopReadActivityInjector(Provider<AnalyticsTracker> routerProvider, Provider<EventBus> eventBusProvider, Provider<ProductShopReadPresenter> presenterProvider) {
    this.routerProvider = routerProvider;
    this.eventBusProvider = eventBusProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ProductShopReadActivity instance) {
    // Each provider's get is called once per injection, in this order, and the result is written
    // straight into the matching activity field.
    injectRouter(instance, routerProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectRouter(ProductShopReadActivity instance, AnalyticsTracker router) {
    instance.analytics = router;
  }

  public static void injectEventBus(ProductShopReadActivity instance, EventBus eventBus) {
    instance.rxBus = eventBus;
  }

  public static void injectPresenter(ProductShopReadActivity instance,
      ProductShopReadPresenter presenter) {
    instance.shopPresenter = presenter;
  }
}
