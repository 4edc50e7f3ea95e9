/*
 * Declares the single callback SignUpPresenter uses to show the form for a user.
 */
package dorlara.com.ihnuzarx.vetlist.ui.authorize;

import dorlara.com.ihnuzarx.vetlist.core.models.profile.UserModel;
import dorlara.com.ihnuzarx.vetlist.core.views.IView;

public interface SignUpView extends IView{
    void showUserForm(UserModel userModel);
}
