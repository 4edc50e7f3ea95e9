/*
 * Passes a user model, which may be null, straight to the bound SignUpView so it can show the
 * form.
 */
package dorlara.com.ihnuzarx.vetlist.ui.authorize;

import dorlara.com.ihnuzarx.vetlist.core.models.profile.UserModel;
import dorlara.com.ihnuzarx.vetlist.core.presenters.BasePresenter;

public class SignUpPresenter extends BasePresenter<SignUpView> {
    public void showUser(UserModel userModel) {
        checkViewBind();
        getIView().showUserForm(userModel);
    }
}
