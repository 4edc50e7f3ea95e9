/*
 * Assigns the injected AnalyticsTracker and ProfilePresenter to a ProfileActivity's
 * package-private fields. injectMembers takes one value from each constructor-supplied provider,
 * tracker first. The static helpers set a single field from a value the caller already has.
 */
package dorlara.com.ihnuzarx.vetlist.ui.more.profile;

import dagger.MembersInjector;
import javax.inject.Provider;

import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;

public final class ProfileActivity_MembersInjector implements MembersInjector<ProfileActivity> {
  private final Provider<AnalyticsTracker> navigatorProvider;
  private final Provider<ProfilePresenter> presenterProvider;

  public ProfileActivity_MembersInjector(Provider<AnalyticsTracker> navigatorProvider, Provider<ProfilePresenter> presenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ProfileActivity instance) {
    injectNavigator(instance, navigatorProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectNavigator(ProfileActivity instance, AnalyticsTracker navigator) {
    instance.navigator = navigator;
  }

  public static void injectPresenter(ProfileActivity instance, ProfilePresenter presenter) {
    instance.presenter = presenter;
  }
}
