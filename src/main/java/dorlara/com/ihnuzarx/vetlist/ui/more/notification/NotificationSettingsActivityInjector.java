package dorlara.com.ihnuzarx.vetlist.ui.more.notification;

public final class NotificationSettingsActivityInjector implements b.a_2<NotificationSettingsActivity> {
    /**
     * Sets the package-private presenter field directly, before onCreate binds the view.
     */
    public static void injectPresenter(NotificationSettingsActivity instance, NotificationPresenter presenter) {
        instance.presenter = presenter;
    }
}
