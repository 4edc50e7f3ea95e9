package dorlara.com.ihnuzarx.vetlist.ui.more.contactus;

public final class ContactUsActivityInjector implements b.a_2<ContactUsActivity> {
    /**
     * Sets the package-private presenter field directly. It must run before onCreate reaches
     * bindView.
     */
    public static void injectPresenter(ContactUsActivity instance, ContactUsPresenter presenter) {
        instance.presenter = presenter;
    }
}
