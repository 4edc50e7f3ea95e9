package dorlara.com.ihnuzarx.vetlist.ui.more.profile;

import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;

/**
 * Assigns ProfileActivity's two injected fields directly, which works because they are
 * package-visible.
 */
public final class ProfileActivity_MembersInjector implements b.a_2<ProfileActivity> {
  public static void injectNavigator(ProfileActivity instance, AnalyticsTracker navigator) {
    instance.navigator = navigator;
  }

  public static void injectPresenter(ProfileActivity instance, ProfilePresenter presenter) {
    instance.presenter = presenter;
  }
}
