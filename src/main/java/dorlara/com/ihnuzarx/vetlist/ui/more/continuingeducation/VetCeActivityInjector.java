/*
 * Fills VetCeActivity's package-private presenter field with an instance taken from the Provider.
 * It does this when a component injects an activity.
 */
package dorlara.com.ihnuzarx.vetlist.ui.more.continuingeducation;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class VetCeActivityInjector implements MembersInjector<VetCeActivity> {
    private final Provider<VetCePresenter> presenterProvider;

    public VetCeActivityInjector(Provider<VetCePresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(VetCeActivity instance) {
        // Asks the Provider for a presenter on each injection.
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(VetCeActivity instance, VetCePresenter presenter) {
        instance.presenter = presenter;
    }
}
