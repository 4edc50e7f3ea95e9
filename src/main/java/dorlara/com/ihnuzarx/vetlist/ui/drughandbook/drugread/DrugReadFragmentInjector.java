package dorlara.com.ihnuzarx.vetlist.ui.drughandbook.drugread;

import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;

/**
 * Assigns the fragment's presenter and analytics fields directly, so those fields must stay
 * visible within this package.
 */
public final class DrugReadFragmentInjector implements b.a_2<DrugReadFragment> {

    public static void injectPresenter(DrugReadFragment target, DrugReadFragmentPresenter presenter) {
        target.presenter = presenter;
    }

    public static void injectAnalytics(DrugReadFragment target, AnalyticsTracker analytics) {
        target.analytics = analytics;
    }

}
