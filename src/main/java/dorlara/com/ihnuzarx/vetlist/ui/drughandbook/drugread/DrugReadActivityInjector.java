/*
 * Dagger members injector for the drug screen activity: injectMembers takes one instance from each
 * provider and writes it into the activity's presenter and dataPresenter fields through the two
 * static helpers, which can also be called on their own.
 */
package dorlara.com.ihnuzarx.vetlist.ui.drughandbook.drugread;

import dagger.MembersInjector;
import javax.inject.Provider;

import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;

public final class DrugReadActivityInjector implements MembersInjector<DrugReadActivity>
{
    private final Provider<DrugReadPresenter> presenterProvider;
    /**
     * Supplies the AnalyticsTracker that ends up in the activity's dataPresenter field.
     */
    private final Provider<AnalyticsTracker> dataPresenterProvider;

    public DrugReadActivityInjector(Provider<DrugReadPresenter> presenterProvider, Provider<AnalyticsTracker> dataPresenterProvider) {
        this.presenterProvider = presenterProvider;
        this.dataPresenterProvider = dataPresenterProvider;
    }

    @Override
    public void injectMembers(DrugReadActivity instance) {
        injectPresenter(instance, presenterProvider.get());
        injectDataPresenter(instance, dataPresenterProvider.get());
    }

    public static void injectPresenter(DrugReadActivity target, DrugReadPresenter presenter)
    {
        target.presenter = presenter;
    }

    public static void injectDataPresenter(DrugReadActivity target, AnalyticsTracker dataPresenter)
    {
        target.dataPresenter = dataPresenter;
    }

}
