/*
 * Fills MoreFragment's two @Inject fields under Dagger's MembersInjector contract. injectMembers
 * pulls one value from each provider, tracker first and then presenter, and stores them through
 * the static helpers. The helpers can write the package-private fields because this class shares
 * the fragment's package.
 */
package dorlara.com.ihnuzarx.vetlist.ui.more;

import dagger.MembersInjector;
import javax.inject.Provider;

import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;

public final class MoreFragmentMembersInjector implements MembersInjector<MoreFragment> {
  private final Provider<AnalyticsTracker> trackerProvider;
  private final Provider<MorePresenter> presenterProvider;

  public MoreFragmentMembersInjector(Provider<AnalyticsTracker> trackerProvider, Provider<MorePresenter> presenterProvider) {
    this.trackerProvider = trackerProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(MoreFragment instance) {
    injectTracker(instance, trackerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectTracker(MoreFragment instance, AnalyticsTracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectPresenter(MoreFragment instance, MorePresenter presenter) {
    instance.presenter = presenter;
  }
}
