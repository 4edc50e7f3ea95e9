/*
 * Fills the two injected fields of SignInActivity: injectMembers calls get once on each provider
 * per call and assigns the presenter and analytics tracker directly. The static setters let a
 * caller assign a given instance without a provider. They write the fields directly, so those
 * fields cannot be private.
 */
package dorlara.com.ihnuzarx.vetlist.ui.authorize;

import dagger.MembersInjector;
import javax.inject.Provider;

import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;

public final class SignInActivityMembersInjector implements MembersInjector<SignInActivity> {
    private final Provider<SignInPresenter> presenterProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;

    public SignInActivityMembersInjector(Provider<SignInPresenter> presenterProvider, Provider<AnalyticsTracker> analyticsProvider) {
        this.presenterProvider = presenterProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public void injectMembers(SignInActivity instance) {
        injectPresenter(instance, presenterProvider.get());
        injectAnalytics(instance, analyticsProvider.get());
    }

    public static void injectPresenter(SignInActivity instance, SignInPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectAnalytics(SignInActivity instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }
}
