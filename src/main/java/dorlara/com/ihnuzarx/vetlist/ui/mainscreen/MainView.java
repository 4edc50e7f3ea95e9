/*
 * Lists every call MainPresenter makes on the main screen, covering tab and fragment display,
 * toolbar and menu visibility, badge counts and navigation to other screens; MainActivity is the
 * shown implementation.
 */
package dorlara.com.ihnuzarx.vetlist.ui.mainscreen;

import android.support.v4.app.Fragment;

import dorlara.com.ihnuzarx.vetlist.core.views.IView;

/**
 * View contract of the main screen.
 */

public interface MainView extends IView {
    void hideCartIcon();

    void closeScreen();

    void setToolbarTitle(String title);

    void showFragment(Fragment fragment);

    void showMessage(String message);

    void setNotificationBadgeCount(int count);

    void selectNavItem(int index);

    void setCartBadgeCount(int count);

    void setCurrentPage(int page);

    /**
     * Receives the unread count before the presenter clears it; MainActivity only logs it.
     */
    void openArticlePage(int unreadNotificationCount);

    void requestReload();

    void openNotifications();

    void openCart();

    void showDoseSearchToolbar();

    void hideDoseSearchToolbar();

    void openArticleSearch();

    void hideCalculateTab();

    void hideProductTab();

    void showSearchMenu();

    void hideSearchMenu();

    void raiseAppBar();

    void lowerAppBar();
}
