/*
 * Sets a SignUpFragment's presenter: injectMembers fetches one AuthSessionProvider from the
 * provider and assigns it straight to the fragment's presenter field, so that field must be
 * reachable from this package.
 */
package dorlara.com.ihnuzarx.vetlist.ui.authorize.profile;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AuthSessionMembersInjector implements MembersInjector<SignUpFragment> {
    private final Provider<AuthSessionProvider> presenterProvider;

    public AuthSessionMembersInjector(Provider<AuthSessionProvider> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(SignUpFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(SignUpFragment instance, AuthSessionProvider presenter) {
        instance.presenter = presenter;
    }

}
