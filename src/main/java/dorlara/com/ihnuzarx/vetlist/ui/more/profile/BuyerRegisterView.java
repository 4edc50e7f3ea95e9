/*
 * Callbacks that BuyerRegisterPresenter uses to drive the registration screen's toasts, button
 * progress and closing.
 */
package dorlara.com.ihnuzarx.vetlist.ui.more.profile;

import dorlara.com.ihnuzarx.vetlist.core.views.IView;

public interface BuyerRegisterView extends IView {
    void showMessage(String message);

    void showLoading();

    void hideLoading();

    void showRegisterError();

    void closeScreen();
}
