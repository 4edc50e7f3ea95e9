/*
 * Copies a user's details onto the bound profile view, with one show call for each field of the
 * UserModel.
 */
package dorlara.com.ihnuzarx.vetlist.ui.more.profile.details;

import dorlara.com.ihnuzarx.vetlist.core.models.profile.UserModel;
import dorlara.com.ihnuzarx.vetlist.core.presenters.BasePresenter;

public class ProfileDetailsPresenter extends BasePresenter<ProfileDetailsView> {

    public void bindUser(UserModel user) {
        // The view must already be bound. The user must not be null, because every getter below is
        // called on it.
        checkViewBind();

        getIView().showEmail(user.getEmail());
        getIView().showCountry(user.getCountryName());
        getIView().showDisplayName(user.getAlias());
        getIView().showFullName(user.getFullName());
        getIView().showGender(user.getGenderString());
        getIView().showWorkplace(user.getWorkplace());
        getIView().showUserType(user.getUserTypeString());
        getIView().showUniversity(user.getUniversityName());
        getIView().showBatch(user.getBatch());
        getIView().showLicence(user.getLicence());
        // The card image goes through as a URL string, and the view decides how to load it.
        getIView().showCardImage(user.getUrlCardImage());
    }
}
