/*
 * Fills ContactUsActivity's package-private presenter field with an instance taken from the
 * Provider. It does this when a component injects an activity.
 */
package dorlara.com.ihnuzarx.vetlist.ui.more.contactus;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ContactUsActivityInjector implements MembersInjector<ContactUsActivity> {
    private final Provider<ContactUsPresenter> presenterProvider;

    public ContactUsActivityInjector(Provider<ContactUsPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(ContactUsActivity instance) {
        // Asks the Provider for a presenter on each call, so each injected activity gets whatever
        // instance the Provider supplies.
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(ContactUsActivity instance, ContactUsPresenter presenter) {
        instance.presenter = presenter;
    }
}
