/*
 * Dagger members injector for CalculatorFragment: each injectMembers call takes one instance from
 * each provider and writes it into the fragment's package-private presenter and analytics fields.
 */
package dorlara.com.app.vetlist.ui.calculator;

import dagger.MembersInjector;
import javax.inject.Provider;

import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;

public final class CalculatorFragmentMembersInjector implements MembersInjector<CalculatorFragment> {
    private final Provider<CalculatorPresenter> presenterProvider;
    private final Provider<AnalyticsTracker> trackerProvider;

    public CalculatorFragmentMembersInjector(Provider<CalculatorPresenter> presenterProvider, Provider<AnalyticsTracker> trackerProvider) {
        this.presenterProvider = presenterProvider;
        this.trackerProvider = trackerProvider;
    }

    @Override
    public void injectMembers(CalculatorFragment instance) {
        injectPresenter(instance, presenterProvider.get());
        injectAnalytics(instance, trackerProvider.get());
    }

    /**
     * Static setters let a single field be assigned without a provider; the target field must stay
     * non-private for this to compile.
     */
    public static void injectPresenter(CalculatorFragment calculatorFragment, CalculatorPresenter presenter) {
        calculatorFragment.presenter = presenter;
    }

    public static void injectAnalytics(CalculatorFragment calculatorFragment, AnalyticsTracker tracker) {
        calculatorFragment.analytics = tracker;
    }
}
