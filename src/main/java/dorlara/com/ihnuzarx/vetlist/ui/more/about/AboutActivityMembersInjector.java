package dorlara.com.ihnuzarx.vetlist.ui.more.about;

import dagger.MembersInjector;

import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;

/**
 * Sets the injected fields directly, so tracker and presenter must not be private.
 */
public final class AboutActivityMembersInjector implements MembersInjector<AboutActivity> {

  public static void injectTracker(AboutActivity instance, AnalyticsTracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectPresenter(AboutActivity instance, AboutPresenter presenter) {
    instance.presenter = presenter;
  }
}
