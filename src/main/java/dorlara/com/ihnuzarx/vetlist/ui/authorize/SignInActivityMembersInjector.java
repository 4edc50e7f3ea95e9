package dorlara.com.ihnuzarx.vetlist.ui.authorize;

import dagger.MembersInjector;

import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;

/**
 * Assigns SignInActivity's injected fields directly, so those fields must not be private.
 */
public final class SignInActivityMembersInjector implements MembersInjector<SignInActivity> {
    public static void injectPresenter(SignInActivity instance, SignInPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectAnalytics(SignInActivity instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }
}
