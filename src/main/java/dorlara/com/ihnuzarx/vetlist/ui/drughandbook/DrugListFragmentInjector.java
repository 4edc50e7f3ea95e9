package dorlara.com.ihnuzarx.vetlist.ui.drughandbook;

import dagger.MembersInjector;
import dorlara.com.ihnuzarx.vetlist.cache.EventBus;
import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;

public final class DrugListFragmentInjector implements MembersInjector<DrugListFragment> {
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
