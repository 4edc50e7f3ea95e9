package dorlara.com.app.vetlist.ui.calculator;

import dagger.MembersInjector;

import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;

public final class CalculatorFragmentMembersInjector implements MembersInjector<CalculatorFragment> {
    public static void injectPresenter(CalculatorFragment calculatorFragment, CalculatorPresenter presenter) {
        calculatorFragment.presenter = presenter;
    }

    public static void injectAnalytics(CalculatorFragment calculatorFragment, AnalyticsTracker tracker) {
        calculatorFragment.analytics = tracker;
    }
}
