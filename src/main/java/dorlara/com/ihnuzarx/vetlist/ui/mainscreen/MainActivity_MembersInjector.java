/*
 * Assigns MainActivity's three package-private fields from Dagger providers. injectMembers pulls
 * one instance from each provider in the order tracker, event bus, presenter, and each static
 * method sets exactly one field, so a single dependency can also be injected directly.
 */
package dorlara.com.ihnuzarx.vetlist.ui.mainscreen;

import dagger.MembersInjector;
import javax.inject.Provider;
import dorlara.com.ihnuzarx.vetlist.cache.EventBus;
import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<AnalyticsTracker> pageNavigatorProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<MainPresenter> presenterProvider;

  public MainActivity_MembersInjector(Provider<AnalyticsTracker> pageNavigatorProvider, Provider<EventBus> eventBusProvider, Provider<MainPresenter> presenterProvider) {
    this.pageNavigatorProvider = pageNavigatorProvider;
    this.eventBusProvider = eventBusProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // A get may build a new object; MainPresenter_Factory builds a new presenter on every call.
    injectPageNavigator(instance, pageNavigatorProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPageNavigator(
      MainActivity instance, AnalyticsTracker pageNavigator) {
    instance.pageNavigator = pageNavigator;
  }

  public static void injectEventBus(MainActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectPresenter(MainActivity instance, MainPresenter presenter) {
    instance.presenter = presenter;
  }
}
