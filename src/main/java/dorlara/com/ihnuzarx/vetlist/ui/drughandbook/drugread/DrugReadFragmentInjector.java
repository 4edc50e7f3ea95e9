/*
 * Dagger members injector for the dose fragment: injectMembers takes one instance from each
 * provider and assigns it to the fragment's presenter and analytics fields through the static
 * helpers.
 */
package dorlara.com.ihnuzarx.vetlist.ui.drughandbook.drugread;

import dagger.MembersInjector;
import javax.inject.Provider;

import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;

public final class DrugReadFragmentInjector implements MembersInjector<DrugReadFragment> {
    private final Provider<DrugReadFragmentPresenter> presenterProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;

    public DrugReadFragmentInjector(Provider<DrugReadFragmentPresenter> presenterProvider, Provider<AnalyticsTracker> analyticsProvider) {
        this.presenterProvider = presenterProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public void injectMembers(DrugReadFragment instance) {
        // Each call asks the providers again, so whether instances are shared depends on the
        // providers' scope.
        injectPresenter(instance, presenterProvider.get());
        injectAnalytics(instance, analyticsProvider.get());
    }

    public static void injectPresenter(DrugReadFragment target, DrugReadFragmentPresenter presenter) {
        target.presenter = presenter;
    }

    public static void injectAnalytics(DrugReadFragment target, AnalyticsTracker analytics) {
        target.analytics = analytics;
    }

}
