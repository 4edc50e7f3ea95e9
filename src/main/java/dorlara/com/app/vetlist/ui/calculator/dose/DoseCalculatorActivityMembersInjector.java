package dorlara.com.app.vetlist.ui.calculator.dose;

import dagger.MembersInjector;

import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;

public final class DoseCalculatorActivityMembersInjector implements MembersInjector<DoseCalculatorActivity> {
    public static void injectPresenter(DoseCalculatorActivity activity, DoseCalculatorPresenter presenter) {
        activity.presenter = presenter;
    }

    public static void injectAnalytics(DoseCalculatorActivity activity, AnalyticsTracker tracker) {
        activity.analytics = tracker;
    }
}
