/*
 * Fills the three dependency fields of ProductDetailFragment through Dagger's MembersInjector
 * contract. On every call, injectMembers draws one object from each provider and hands it to the
 * matching static setter, which writes the package-private field directly. The static setters can
 * also be called on their own to set a single field.
 */
package dorlara.com.ihnuzarx.vetlist.ui.product;

import dagger.MembersInjector;
import javax.inject.Provider;

import dorlara.com.ihnuzarx.vetlist.cache.EventBus;
import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;

public final class ProductDetailMembersInjector implements MembersInjector<ProductDetailFragment> {
  private final Provider<ProductDetailPresenter> presenterProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<AnalyticsTracker> analyticsProvider;

  public ProductDetailMembersInjector(Provider<ProductDetailPresenter> presenterProvider, Provider<EventBus> eventBusProvider, Provider<AnalyticsTracker> analyticsProvider) {
    this.presenterProvider = presenterProvider;
    this.eventBusProvider = eventBusProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(ProductDetailFragment instance) {
    // The fragment runs this at the start of its onCreate, so all three fields are set before
    // onCreateView reads them.
    injectPresenter(instance, presenterProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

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
