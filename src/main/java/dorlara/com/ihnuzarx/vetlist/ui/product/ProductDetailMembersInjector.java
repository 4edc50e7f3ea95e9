package dorlara.com.ihnuzarx.vetlist.ui.product;

import dorlara.com.ihnuzarx.vetlist.cache.EventBus;
import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;

/**
 * Writes each dependency straight into a field of the fragment, so those fields cannot be private.
 */
public final class ProductDetailMembersInjector implements b.a_2<ProductDetailFragment> {

  public static void injectPresenter(
      ProductDetailFragment instance, ProductDetailPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectEventBus(
      ProductDetailFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectAnalytics(
      ProductDetailFragment instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}
