/*
 * Sets the profile fragment's presenter field, taking one presenter from the provider for each
 * injectMembers call.
 */
package dorlara.com.ihnuzarx.vetlist.ui.more.profile.details;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ProfileDetailsMembersInjector implements MembersInjector<ProfileDetailsFragment> {
    private final Provider<ProfileDetailsPresenter> presenterProvider;

    public ProfileDetailsMembersInjector(Provider<ProfileDetailsPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(ProfileDetailsFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * Static and in the fragment's package, so it can write the package-private field without an
     * injector instance.
     */
    public static void injectPresenter(ProfileDetailsFragment instance, ProfileDetailsPresenter presenter) {
        instance.presenter = presenter;
    }

}
