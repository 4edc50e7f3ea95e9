/*
 * Decides what the main screen shows. selectTab maps tab numbers 0 to 4 to a fragment, toolbar
 * title, app bar elevation and per-tab menu items, and records the choice in selectedTab for Back
 * and search handling. Badge counts come from DataManager and CartManager, and a user whose
 * profile is undefined loses the calculator and product tabs. Every call goes through the bound
 * MainView, so bindView must run before any public method, and most of them call checkViewBind
 * first.
 */
package dorlara.com.ihnuzarx.vetlist.ui.mainscreen;

import android.view.MenuItem;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.core.DataManager;
import dorlara.com.ihnuzarx.vetlist.core.SharedPreferenceData;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartManager;
import dorlara.com.ihnuzarx.vetlist.core.models.profile.UserModel;
import dorlara.com.ihnuzarx.vetlist.core.presenters.BasePresenter;
import dorlara.com.ihnuzarx.vetlist.ui.article.ArticleMainFragment;
import dorlara.com.app.vetlist.ui.calculator.CalculatorFragment;
import dorlara.com.ihnuzarx.vetlist.ui.drughandbook.DrugListFragment;
import dorlara.com.ihnuzarx.vetlist.ui.more.MoreFragment;
import dorlara.com.ihnuzarx.vetlist.ui.product.ProductDetailFragment;

/**
 * Represents presenter for main activity
 */
public class MainPresenter extends BasePresenter<MainView> {

    private DataManager dataManager;
    private CartManager cartManager;
    /**
     * The tab shown last: 0 means Back closes the screen, and 3 makes the search item open article
     * search.
     */
    private int selectedTab = 0;
    /**
     * Read once at construction, so a change of profile is not seen until a new presenter is
     * built.
     */
    private UserModel user;

    MainPresenter(DataManager dataManager, CartManager cartManager, SharedPreferenceData preferenceData) {
        this.dataManager = dataManager;
        this.cartManager = cartManager;
        // Runs on creation, before any view is bound.
        cartManager.checkUpdateCart();
        user = preferenceData.getUser();
    }

    private String[] tabTitles() {
        // Only index 2 differs: vets see Product, others see Product Info.
        return user.isVet() ?
                new String[]{"Drug Handbook", "Calculator / Reference", "Product", "Vet News", "More"} :
                new String[]{"Drug Handbook", "Calculator / Reference", "Product Info", "Vet News", "More"};
    }

    private void refreshNotificationBadge() {
        checkViewBind();
        getIView().setNotificationBadgeCount(dataManager.getNotReadNotificationCount());
    }

    private void refreshCartBadge() {
        getIView().setCartBadgeCount(cartManager.getItemCount());
    }

    private void hideRestrictedTabs() {
        // An undefined user loses the calculator and product tabs; tab numbers stay the same
        // because the activity maps them by item id.
        if (user.isUndefined()) {
            getIView().hideCalculateTab();
            getIView().hideProductTab();
        }
    }

    /**
     * Each show method shows a fragment, sets the title and page, and either raises the app bar
     * (tabs 0, 1 and 4) or lowers it (tabs 2 and 3).
     */
    private void showDrugHandbook() {
        getIView().showFragment(DrugListFragment.newInstance());
        getIView().setToolbarTitle(tabTitles()[0]);
        getIView().setCurrentPage(0);
        getIView().raiseAppBar();
        selectedTab = 0;
    }

    private void showCalculator() {
        getIView().showFragment(CalculatorFragment.newInstance());
        getIView().setToolbarTitle(tabTitles()[1]);
        getIView().setCurrentPage(1);
        getIView().raiseAppBar();
        selectedTab = 1;
    }

    private void showProduct() {
        getIView().showFragment(ProductDetailFragment.newInstance());
        getIView().setToolbarTitle(tabTitles()[2]);
        getIView().setCurrentPage(2);
        getIView().lowerAppBar();
        selectedTab = 2;
    }

    private void showVetNews() {
        getIView().showFragment(ArticleMainFragment.newInstance());
        getIView().setToolbarTitle(tabTitles()[3]);
        getIView().setCurrentPage(3);
        getIView().lowerAppBar();
        selectedTab = 3;
    }

    private void showMore() {
        getIView().showFragment(MoreFragment.newInstance());
        getIView().setToolbarTitle(tabTitles()[4]);
        getIView().setCurrentPage(4);
        getIView().raiseAppBar();
        selectedTab = 4;
    }

    private void clearNotificationCount() {
        dataManager.clearNotReadNotificationCount();
        // A zero count hides the badge in the activity.
        getIView().setNotificationBadgeCount(0);
    }

    /**
     * Refreshes the notification and cart badges and hides tabs unavailable to an undefined user.
     */
    public void refreshBadgesAndTabs() {
        checkViewBind();
        refreshNotificationBadge();
        refreshCartBadge();
        hideRestrictedTabs();
    }

    public void selectTab(int position) {
        checkViewBind();
        // Hiding here and again in updateToolbarForTab resets the per-tab toolbar state before the
        // new tab's items are shown.
        getIView().hideDoseSearchToolbar();
        getIView().hideSearchMenu();
        updateToolbarForTab(position);
        // A position outside 0 to 4 changes the toolbars but shows no fragment and leaves
        // selectedTab unchanged.
        switch (position) {
            case 0:
                showDrugHandbook();
                break;
            case 1:
                showCalculator();
                break;
            case 2:
                showProduct();
                break;
            case 3:
                showVetNews();
                break;
            case 4:
                showMore();
                break;
        }
    }

    public void onSearchTextChanged(String message) {
        checkViewBind();
        getIView().showMessage(message);
    }

    public boolean handleMenuItem(MenuItem item) {
        checkViewBind();
        switch (item.getItemId()) {
            case R.id.action_search:
                // Search acts only on the news tab; on other tabs the item is consumed and
                // ignored.
                if (selectedTab == 3) {
                    getIView().openArticleSearch();
                }
                break;

            case R.id.action_shop_cart:
                getIView().openCart();
                break;

            case R.id.action_notification:
                // Order matters: the unread count is logged before clearNotificationCount resets
                // it, so with 5 unread the log receives 5 and then the badge hides.
                getIView().openNotifications();
                // log user activity
                getIView().openArticlePage(dataManager.getNotReadNotificationCount());
                clearNotificationCount();
                break;
        }

        // Every item is reported as handled, whether known or not.
        return true;
    }

    public void onFilterClicked() {
        checkViewBind();
        getIView().requestReload();
    }

    public void updateToolbarForTab(int position) {
        checkViewBind();

        getIView().hideDoseSearchToolbar();
        getIView().hideSearchMenu();
        // The cart item is hidden on every tab here; only a FeatureFlag event on the activity's
        // bus shows it again.
        getIView().hideCartIcon();

        switch (position) {
            case 0:
                getIView().showDoseSearchToolbar();
                break;
            case 3:
                getIView().showSearchMenu();
                break;
        }
    }

    public void onBackPressed() {
        checkViewBind();

        // From any other tab, Back selects the first navigation item, which runs selectTab(0)
        // through the listener; from tab 0 the screen finishes.
        if (selectedTab != 0) {
            getIView().selectNavItem(0);
        } else {
            getIView().closeScreen();
        }
    }
}
