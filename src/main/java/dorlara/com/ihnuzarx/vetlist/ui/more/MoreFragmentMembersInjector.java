package dorlara.com.ihnuzarx.vetlist.ui.more;

import dagger.MembersInjector;

import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;

/**
 * Sets the injected fields directly, so tracker and presenter must not be private.
 */
public final class MoreFragmentMembersInjector implements MembersInjector<MoreFragment> {

  public static void injectTracker(MoreFragment instance, AnalyticsTracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectPresenter(MoreFragment instance, MorePresenter presenter) {
    instance.presenter = presenter;
  }
}
