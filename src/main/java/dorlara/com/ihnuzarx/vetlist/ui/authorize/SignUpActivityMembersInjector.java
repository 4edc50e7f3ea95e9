/*
 * Puts the injected presenter into SignUpActivity: injectMembers takes one value from the provider
 * and writes it straight into the field, which therefore cannot be private.
 */
package dorlara.com.ihnuzarx.vetlist.ui.authorize;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SignUpActivityMembersInjector implements MembersInjector<SignUpActivity> {
    private final Provider<SignUpPresenter> presenterProvider;

    public SignUpActivityMembersInjector(Provider<SignUpPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(SignUpActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(SignUpActivity instance, SignUpPresenter presenter) {
        instance.presenter = presenter;
    }
}
