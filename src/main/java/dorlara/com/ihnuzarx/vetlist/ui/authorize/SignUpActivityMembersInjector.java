package dorlara.com.ihnuzarx.vetlist.ui.authorize;

import dagger.MembersInjector;

/**
 * Assigns the presenter field directly, so that field must not be private.
 */
public final class SignUpActivityMembersInjector implements MembersInjector<SignUpActivity> {
    public static void injectPresenter(SignUpActivity instance, SignUpPresenter presenter) {
        instance.presenter = presenter;
    }
}
