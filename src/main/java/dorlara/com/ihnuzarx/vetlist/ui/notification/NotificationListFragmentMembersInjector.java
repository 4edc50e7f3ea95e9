package dorlara.com.ihnuzarx.vetlist.ui.notification;

import dorlara.com.ihnuzarx.vetlist.cache.EventBus;

/**
 * Writes the package-private eventBus and presenter fields directly, so neither can become
 * private.
 */
public final class NotificationListFragmentMembersInjector implements b.a_2<NotificationListFragment> {

    public static void injectRxBus(NotificationListFragment instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }

    public static void injectPresenter(NotificationListFragment instance, NotificationPresenter presenter) {
        instance.presenter = presenter;
    }
}
