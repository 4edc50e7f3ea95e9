/*
 * Fills the tracker and presenter fields of a ProductCompanyListFragment from two providers,
 * taking a new value from each on every injectMembers call. The static helpers set one field from
 * a value already in hand. They can do so because the fields are package-private and this class
 * shares their package.
 */
package dorlara.com.ihnuzarx.vetlist.ui.product;

import dagger.MembersInjector;
import javax.inject.Provider;

import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;

public final class ProductCompanyListFragmentMembersInjector implements MembersInjector<ProductCompanyListFragment> {
  private final Provider<AnalyticsTracker> trackerProvider;
  private final Provider<ProductCompanyListPresenter> presenterProvider;

  public ProductCompanyListFragmentMembersInjector(Provider<AnalyticsTracker> trackerProvider, Provider<ProductCompanyListPresenter> presenterProvider) {
    this.trackerProvider = trackerProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ProductCompanyListFragment instance) {
    injectTracker(instance, trackerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }
  
  public static void injectTracker(ProductCompanyListFragment instance, AnalyticsTracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectPresenter(ProductCompanyListFragment instance, ProductCompanyListPresenter presenter) {
    instance.presenter = presenter;
  }
}
