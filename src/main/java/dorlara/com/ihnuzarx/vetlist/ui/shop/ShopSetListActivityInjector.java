package dorlara.com.ihnuzarx.vetlist.ui.shop;

import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;

/**
 * Static setters that write the activity's router and presenter fields directly.
 */
public final class ShopSetListActivityInjector implements b.a_2<ShopSetListActivity> {
  public static void injectRouter(ShopSetListActivity instance, AnalyticsTracker router) {
    instance.router = router;
  }

  public static void injectPresenter(ShopSetListActivity instance, ShopSetListPresenter presenter) {
    instance.presenter = presenter;
  }
}
