/*
 * Fills AboutActivity's tracker and presenter fields for Dagger. injectMembers takes one value
 * from each provider, tracker first, and the static helpers assign them. This works because the
 * class shares the activity's package and the fields are package-private.
 */
package dorlara.com.ihnuzarx.vetlist.ui.more.about;

import dagger.MembersInjector;
import javax.inject.Provider;

import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;

public final class AboutActivityMembersInjector implements MembersInjector<AboutActivity> {
  private final Provider<AnalyticsTracker> trackerProvider;
  private final Provider<AboutPresenter> presenterProvider;

  public AboutActivityMembersInjector(Provider<AnalyticsTracker> trackerProvider, Provider<AboutPresenter> presenterProvider) {
    this.trackerProvider = trackerProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(AboutActivity instance) {
    injectTracker(instance, trackerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectTracker(AboutActivity instance, AnalyticsTracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectPresenter(AboutActivity instance, AboutPresenter presenter) {
    instance.presenter = presenter;
  }
}
