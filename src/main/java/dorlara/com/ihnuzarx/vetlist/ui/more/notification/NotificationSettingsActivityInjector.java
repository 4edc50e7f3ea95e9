/*
 * Fills NotificationSettingsActivity's package-private presenter field with an instance taken from
 * the Provider. It does this when a component injects an activity.
 */
package dorlara.com.ihnuzarx.vetlist.ui.more.notification;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NotificationSettingsActivityInjector implements MembersInjector<NotificationSettingsActivity> {
    private final Provider<NotificationPresenter> presenterProvider;

    public NotificationSettingsActivityInjector(Provider<NotificationPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(NotificationSettingsActivity instance) {
        // Gets a presenter from the Provider and assigns it through the static helper below.
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(NotificationSettingsActivity instance, NotificationPresenter presenter) {
        instance.presenter = presenter;
    }
}
