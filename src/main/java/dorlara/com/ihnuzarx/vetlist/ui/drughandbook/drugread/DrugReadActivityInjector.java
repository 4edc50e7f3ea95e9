package dorlara.com.ihnuzarx.vetlist.ui.drughandbook.drugread;

import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;

/**
 * Assigns the activity's presenter and dataPresenter fields directly, so they must stay
 * package-visible. The field named dataPresenter receives the AnalyticsTracker.
 */
public final class DrugReadActivityInjector implements b.a_2<DrugReadActivity>
{

    public static void injectPresenter(DrugReadActivity target, DrugReadPresenter presenter)
    {
        target.presenter = presenter;
    }

    public static void injectDataPresenter(DrugReadActivity target, AnalyticsTracker dataPresenter)
    {
        target.dataPresenter = dataPresenter;
    }

}
