/*
 * Fills the three injected fields of DrugListFragment from Dagger providers. injectMembers asks
 * each provider once per call, in the order analytics, bus, presenter. The static setters fill the
 * same fields without a provider, writing the package-visible fields directly, so this class must
 * stay in the fragment's package.
 */
package dorlara.com.ihnuzarx.vetlist.ui.drughandbook;

import javax.inject.Provider;

import dagger.MembersInjector;
import dorlara.com.ihnuzarx.vetlist.cache.EventBus;
import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;

public final class DrugListFragmentInjector implements MembersInjector<DrugListFragment> {
  private final Provider<AnalyticsTracker> analyticsProvider;
  private final Provider<EventBus> busProvider;
  private final Provider<DrugHandbookPresenter> presenterProvider;

  public DrugListFragmentInjector(Provider<AnalyticsTracker> analyticsProvider, Provider<EventBus> busProvider, Provider<DrugHandbookPresenter> presenterProvider) {
    this.analyticsProvider = analyticsProvider;
    this.busProvider = busProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Whether each get returns a new or a shared instance depends on that provider's binding.
   */
  @Override
  public void injectMembers(DrugListFragment instance) {
    injectAnalytics(instance, analyticsProvider.get());
    injectBus(instance, busProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectAnalytics(DrugListFragment instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectBus(DrugListFragment instance, EventBus bus) {
    instance.bus = bus;
  }

  public static void injectPresenter(DrugListFragment instance, DrugHandbookPresenter presenter) {
    instance.presenter = presenter;
  }
}
