/*
 * Dagger members injector for DoseCalculatorActivity: each injectMembers call takes one instance
 * from each provider and writes it into the activity's package-private presenter and analytics
 * fields.
 */
package dorlara.com.app.vetlist.ui.calculator.dose;

import dagger.MembersInjector;
import javax.inject.Provider;

import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;

public final class DoseCalculatorActivityMembersInjector implements MembersInjector<DoseCalculatorActivity> {
    private final Provider<DoseCalculatorPresenter> presenterProvider;
    private final Provider<AnalyticsTracker> trackerProvider;

    public DoseCalculatorActivityMembersInjector(Provider<DoseCalculatorPresenter> presenterProvider, Provider<AnalyticsTracker> trackerProvider) {
        this.presenterProvider = presenterProvider;
        this.trackerProvider = trackerProvider;
    }

    @Override
    public void injectMembers(DoseCalculatorActivity instance) {
        injectPresenter(instance, presenterProvider.get());
        injectAnalytics(instance, trackerProvider.get());
    }

    /**
     * Static setters let a single field be assigned without a provider; the target field must stay
     * non-private for this to compile.
     */
    public static void injectPresenter(DoseCalculatorActivity activity, DoseCalculatorPresenter presenter) {
        activity.presenter = presenter;
    }

    public static void injectAnalytics(DoseCalculatorActivity activity, AnalyticsTracker tracker) {
        activity.analytics = tracker;
    }
}
