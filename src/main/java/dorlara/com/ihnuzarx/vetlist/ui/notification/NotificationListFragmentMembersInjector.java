/*
 * Assigns the event bus and the presenter to a notification list fragment, taking one value from
 * each provider per injectMembers call. The static injectors write the fragment's package-private
 * fields directly, which is why this class must stay in the fragment's package.
 */
package dorlara.com.ihnuzarx.vetlist.ui.notification;

import dagger.MembersInjector;
import javax.inject.Provider;

import dorlara.com.ihnuzarx.vetlist.cache.EventBus;

public final class NotificationListFragmentMembersInjector implements MembersInjector<NotificationListFragment> {
    private final Provider<EventBus> eventBusProvider;
    private final Provider<NotificationPresenter> presenterProvider;

    public NotificationListFragmentMembersInjector(Provider<EventBus> eventBusProvider, Provider<NotificationPresenter> presenterProvider) {
        this.eventBusProvider = eventBusProvider;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(NotificationListFragment instance) {
        injectRxBus(instance, eventBusProvider.get());
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * Despite its name, this writes the fragment's eventBus field.
     */
    public static void injectRxBus(NotificationListFragment instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }

    public static void injectPresenter(NotificationListFragment instance, NotificationPresenter presenter) {
        instance.presenter = presenter;
    }
}
