package dorlara.com.ihnuzarx.vetlist.ui.more.profile.details;

/**
 * Writes the package-private presenter field directly, so that field cannot become private.
 */
public final class ProfileDetailsMembersInjector implements b.a_2<ProfileDetailsFragment> {

    public static void injectPresenter(ProfileDetailsFragment instance, ProfileDetailsPresenter presenter) {
        instance.presenter = presenter;
    }

}
