/*
 * Fills the analytics and presenter fields of a ProductCompanyActivity from two providers. Each
 * injectMembers call takes a new value from each provider. The static helpers let a caller set one
 * field directly from a value it already holds.
 */
package dorlara.com.ihnuzarx.vetlist.ui.product;

import dagger.MembersInjector;
import javax.inject.Provider;

import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;

public final class ProductCompanyActivityMembersInjector implements MembersInjector<ProductCompanyActivity> {
  private final Provider<AnalyticsTracker> trackerProvider;
  private final Provider<ProductCompanyDetailPresenter> presenterProvider;

  public ProductCompanyActivityMembersInjector(Provider<AnalyticsTracker> trackerProvider, Provider<ProductCompanyDetailPresenter> presenterProvider) {
    this.trackerProvider = trackerProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ProductCompanyActivity instance) {
    // The tracker is set before the presenter, and each provider's get() runs once per injection.
    injectTracker(instance, trackerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }
  
  public static void injectTracker(ProductCompanyActivity instance, AnalyticsTracker tracker) {
    instance.analytics = tracker;
  }

  public static void injectPresenter(ProductCompanyActivity instance, ProductCompanyDetailPresenter presenter) {
    instance.presenter = presenter;
  }
}
