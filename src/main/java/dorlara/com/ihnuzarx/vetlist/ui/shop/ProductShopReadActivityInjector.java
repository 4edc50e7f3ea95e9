package dorlara.com.ihnuzarx.vetlist.ui.shop;

import dorlara.com.ihnuzarx.vetlist.cache.EventBus;
import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;

/**
 * Static setters that write the activity's injected fields directly, so those fields must stay
 * visible within this package.
 */
public final class ProductShopReadActivityInjector implements b.a_2<ProductShopReadActivity> {
  public static void injectRouter(ProductShopReadActivity instance, AnalyticsTracker router) {
    instance.router = router;
  }

  public static void injectEventBus(ProductShopReadActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectPresenter(ProductShopReadActivity instance,
      ProductShopReadPresenter presenter) {
    instance.presenter = presenter;
  }
}
