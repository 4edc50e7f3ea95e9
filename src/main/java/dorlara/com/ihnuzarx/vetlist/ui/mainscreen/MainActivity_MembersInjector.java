package dorlara.com.ihnuzarx.vetlist.ui.mainscreen;

import dagger.MembersInjector;
import dorlara.com.ihnuzarx.vetlist.cache.EventBus;
import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;

/**
 * Dagger assigns the injected fields directly, so those MainActivity fields must stay non-private.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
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
