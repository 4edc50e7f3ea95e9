/*
 * Callbacks the splash presenter makes on its view: first show the logo, later leave for sign-in.
 */
package dorlara.com.ihnuzarx.vetlist.ui.splashscreen;

import dorlara.com.ihnuzarx.vetlist.core.views.IView;

public interface SplashView extends IView {
    void showLogo();
    void navigateToSignIn();
}
