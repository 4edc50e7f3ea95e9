/*
 * Methods that ProfilePresenter calls to fill the profile header, replace the profile tab, set the
 * action button, and open the edit or Thai vet request screens.
 */
package dorlara.com.ihnuzarx.vetlist.ui.more.profile;

import dorlara.com.ihnuzarx.vetlist.core.models.profile.UserModel;
import dorlara.com.ihnuzarx.vetlist.core.views.IView;

public interface ProfileView extends IView {
    void setProfileImage(String urlProfileImage);

    void addProfileTab(UserModel item);

    void setName(String name);

    void openEditProfile(UserModel model);

    void setStatus(String userTypeString);

    void updateActionButton(UserModel userModel);

    void openThaiVetRequest(UserModel userModel);

    void showLoading();

    void hideLoading();

    void hideTabs();
}
