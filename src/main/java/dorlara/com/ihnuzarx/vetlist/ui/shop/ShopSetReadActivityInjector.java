package dorlara.com.ihnuzarx.vetlist.ui.shop;

import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;

/**
 * Static setters that write the activity's router and presenter fields directly.
 */
public final class ShopSetReadActivityInjector implements b.a_2<ShopSetReadActivity> {
  public static void injectRouter(ShopSetReadActivity instance, AnalyticsTracker router) {
    instance.router = router;
  }

  public static void injectPresenter(ShopSetReadActivity instance, ShopSetReadPresenter presenter) {
    instance.presenter = presenter;
  }
}
