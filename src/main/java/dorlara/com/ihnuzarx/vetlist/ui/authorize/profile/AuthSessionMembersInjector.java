package dorlara.com.ihnuzarx.vetlist.ui.authorize.profile;

public final class AuthSessionMembersInjector implements b.a_2<SignUpFragment> {

    /**
     * Assigns the field directly, so presenter must stay visible within this package.
     */
    public static void injectPresenter(SignUpFragment instance, AuthSessionProvider presenter) {
        instance.presenter = presenter;
    }

}
