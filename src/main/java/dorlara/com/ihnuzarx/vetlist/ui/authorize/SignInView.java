/*
 * Declares what SignInPresenter needs from the sign-in screen: input validation, progress, errors,
 * and navigation to the sign-up, forget-password, confirmation and main screens.
 */
package dorlara.com.ihnuzarx.vetlist.ui.authorize;

import dorlara.com.ihnuzarx.vetlist.core.views.IView;

public interface SignInView extends IView {
    void showError(String message);
    void openSignUp();
    boolean isInputValid();
    void showProgress();
    void hideProgress();
    void openMain();

    void openForgetPassword();
    void showSignUpSuccess();
}
