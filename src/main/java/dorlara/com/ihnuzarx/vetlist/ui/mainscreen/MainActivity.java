/*
 * Runs the five-tab main screen as a passive view. The bottom navigation, the Back key, options
 * menu clicks, search text and the filter button all go to MainPresenter, which calls back through
 * the MainView methods to swap fragments and set titles, badges and toolbar state. The chosen tab
 * number is kept in selectedPage, saved across recreation and selected again in onCreate and
 * onRestoreInstanceState. Options menu items exist only after onCreateOptionsMenu, so the methods
 * that touch them either check optionsMenu for null or are reached only after it runs. Event bus
 * subscriptions opened in onStart change the filter icon, the cart item and the menu when events
 * are posted elsewhere.
 */
package dorlara.com.ihnuzarx.vetlist.ui.mainscreen;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.cache.CacheConfig;
import dorlara.com.ihnuzarx.vetlist.cache.CacheKey;
import dorlara.com.ihnuzarx.vetlist.cache.CacheListener;
import dorlara.com.ihnuzarx.vetlist.cache.CacheStats;
import dorlara.com.ihnuzarx.vetlist.cache.CacheUtils;
import dorlara.com.ihnuzarx.vetlist.cache.EventBus;
import dorlara.com.ihnuzarx.vetlist.cache.FeatureFlag;
import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;
import dorlara.com.ihnuzarx.vetlist.core.ForceUpdateChecker;
import dorlara.com.ihnuzarx.vetlist.util.BottomNavigationViewHelper;
import dorlara.com.vetlist.ui.BaseActivity;
import dorlara.com.ihnuzarx.vetlist.ui.article.SearchArticleActivity;
import dorlara.com.ihnuzarx.vetlist.ui.notification.NotificationActivity;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.CartActivity;

/**
 * Represent main screen.
 */
public class MainActivity extends BaseActivity implements ForceUpdateChecker.OnUpdateNeededListener, MainView {

    /**
     * Package-private, like eventBus and presenter, so MainActivity_MembersInjector can assign it;
     * onCreate injects before any of the three is used.
     */
    AnalyticsTracker pageNavigator;

    EventBus eventBus;

    /**
     * Receives every user action from this screen and is bound to this view in onCreate right
     * after injection.
     */
    MainPresenter presenter;

    private Toolbar toolbar;
    private BottomNavigationView bottomNavigation;
    /**
     * Menu of the bottom navigation. Removing an item here removes its tab, while the listener
     * still ties tab numbers to item ids.
     */
    private Menu bottomMenu;
    /**
     * Null until onCreateOptionsMenu runs. The toolbar menu methods check it, except the two badge
     * setters, which expect it to be set.
     */
    private Menu optionsMenu;
    /**
     * Last item handled by the navigation listener, kept so that selecting the same item again is
     * ignored.
     */
    private MenuItem selectedNavItem;
    private TextInputEditText drugSearchEditText;

    private Disposable doseFilterOnSubscription;
    private Disposable doseFilterOffSubscription;
    private Disposable cartVisibilitySubscription;
    private Disposable menuInvalidateSubscription;
    /**
     * Class name of the fragment last added by showFragment; a tab that is revisited through the
     * back stack does not update it.
     */
    private String currentFragmentTag;
    /**
     * Tab number from 0 to 4 as set by the presenter, 0 when nothing was saved, and written to the
     * state bundle under current-page-selected.
     */
    private int selectedPage;
    private AppBarLayout appBarLayout;

    private void bindAppBar() {
        appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
    }

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Cleared here; the presenter sets the title for each tab through setToolbarTitle.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
    }

    private void setupBottomNav() {
        bottomNavigation = (BottomNavigationView) findViewById(R.id.bottom_navigation);
        bottomMenu = bottomNavigation.getMenu();
        bottomNavigation.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {

                    @Override
                    public boolean onNavigationItemSelected(MenuItem item) {
                        // Selecting the current item again does nothing, whether it comes from a
                        // tap or from selectNavItem, so selectTab is not run twice for one tab.
                        if (selectedNavItem != item) {
                            selectedNavItem = item;
                            // Tab numbers follow item ids, not menu positions, so they stay
                            // correct after hideCalculateTab or hideProductTab remove items; an
                            // unknown id selects nothing.
                            switch (item.getItemId()) {
                                case R.id.action_drug:
                                    presenter.selectTab(0);
                                    break;
                                case R.id.action_calculate:
                                    presenter.selectTab(1);
                                    break;
                                case R.id.action_product:
                                    presenter.selectTab(2);
                                    break;
                                case R.id.action_vet_news:
                                    presenter.selectTab(3);
                                    break;
                                case R.id.action_more:
                                    presenter.selectTab(4);
                                    break;

                            }
                        }
                        // Returning true lets the view mark the item as selected, including on a
                        // repeated tap.
                        return true;
                    }
                });
        BottomNavigationViewHelper.disableShiftMode(bottomNavigation);
        BottomNavigationViewHelper.iterateItems(bottomNavigation);
    }

    @Override
    public void hideCartIcon() {

        // Before onCreateOptionsMenu there is no menu, so a call from selectTab during onCreate
        // changes nothing; onCreateOptionsMenu applies the toolbar state for the saved tab
        // afterwards.
        if (optionsMenu != null) {
            MenuItem cartItem = optionsMenu.findItem(R.id.action_shop_cart);
            cartItem.setVisible(false);
        }
    }

    @Override
    public void closeScreen() {
        this.finish();
    }

    public void showCartMenu() {
        if (optionsMenu != null) {
            MenuItem cartItem = optionsMenu.findItem(R.id.action_shop_cart);
            cartItem.setVisible(true);
        }
    }

    private void setupSearch() {
        drugSearchEditText = (TextInputEditText) findViewById(R.id.drugSearchByWordEditText);
        drugSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // NO OP
            }

            // Fires on every edit, deletions included, and sends the full current text, which may
            // be empty; the presenter passes it on as a CacheKey event.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // dispatch search text changes
                presenter.onSearchTextChanged(String.valueOf(s));
            }

            @Override
            public void afterTextChanged(Editable s) {
                // NO OP
            }
        });
    }

    @Override
    protected void setupContent(Bundle savedInstanceState) {
        // Null on first launch, which leaves selectedPage at 0. Both onCreate and
        // onRestoreInstanceState call this, so on recreation the saved tab is read twice.
        if (savedInstanceState != null) {
            selectedPage = savedInstanceState.getInt("current-page-selected");
        }
    }

    @Override
    public void setToolbarTitle(String title) {
        toolbar.setTitle(title);
    }

    @Override
    public void showFragment(Fragment fragment) {
        // The class name serves as both the fragment tag and the back stack entry name, so each
        // fragment class has one name to return to.
        String tag = fragment.getClass().getName();

        // Flag 0 pops every entry above the named one and keeps that entry, which leaves it shown.
        // For example, with the stack Drug, Calculator, Product, choosing Drug pops two entries
        // and returns true, and the new fragment instance is not used.
        if (getSupportFragmentManager().popBackStackImmediate(tag, 0)) {
            // do nothing
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        currentFragmentTag = fragment.getClass().getName();
        transaction.replace(R.id.fragment, fragment, currentFragmentTag);
        // Each new tab is pushed, but onBackPressed does not pop this stack; it is unwound only by
        // the pop above.
        transaction.addToBackStack(tag);
        transaction.commit();
    }

    @Override
    public void showMessage(String message) {
        // Search text goes out on the shared bus wrapped in a CacheKey; none of this screen's own
        // subscriptions react to that type.
        eventBus.post(new CacheKey(message));
    }

    @Override
    public void setNotificationBadgeCount(int count) {
        // optionsMenu is not checked for null here. The shown callers reach this from
        // onCreateOptionsMenu, from onResume once the menu exists, or from a menu click.
        final MenuItem notificationItem = optionsMenu.findItem(R.id.action_notification);
        View actionView = MenuItemCompat.getActionView(notificationItem);
        TextView badge = (TextView) actionView.findViewById(R.id.badge);
        // The badge is capped at two digits, so a count of 150 shows "99". A count of zero or less
        // hides the badge, and a later count above zero shows it again.
        badge.setText(String.valueOf(Math.min(count, 99)));
        if (count <= 0) {
            badge.setVisibility(View.GONE);
        } else {
            badge.setVisibility(View.VISIBLE);
        }
        // The item's custom action view takes its own clicks, so this listener routes them to
        // onOptionsItemSelected, where the presenter opens notifications.
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(notificationItem);
            }
        });
    }

    @Override
    public void selectNavItem(int index) {
        // Selecting by item id fires the navigation listener, which calls presenter.selectTab.
        // index counts current menu positions, which shift when tabs are removed; the presenter
        // passes only 0.
        MenuItem navItem = bottomMenu.getItem(index);
        bottomNavigation.setSelectedItemId(navItem.getItemId());
    }

    @Override
    public void setCartBadgeCount(int count) {
        // Follows the same rule as the notification badge: counts are capped at 99 and zero or
        // less hides the badge. The local named searchItem holds the cart item, and clicks on its
        // action view reach openCart through onOptionsItemSelected.
        final MenuItem searchItem = optionsMenu.findItem(R.id.action_shop_cart);
        View actionView = MenuItemCompat.getActionView(searchItem);
        TextView badge = (TextView) actionView.findViewById(R.id.badge);
        badge.setText(String.valueOf(Math.min(count, 99)));
        if (count <= 0) {
            badge.setVisibility(View.GONE);
        } else {
            badge.setVisibility(View.VISIBLE);
        }
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(searchItem);
            }
        });
    }

    @Override
    public void setCurrentPage(int page) {
        // Each presenter show method calls this, so onSaveInstanceState stores the tab that was
        // shown last.
        selectedPage = page;
    }

    @Override
    public void openArticlePage(int unreadNotificationCount) {
        // The presenter passes the unread count read before it clears it, so with 5 unread the log
        // receives 5, not 0.
        pageNavigator.logViewNotificationFeed(unreadNotificationCount);
    }

    @Override
    public void requestReload() {
        // Filter button clicks end here as a CacheConfig event on the shared bus. The filter icon
        // changes only when CacheListener or CacheStats events reach the subscriptions made in
        // onStart.
        eventBus.post(new CacheConfig());
    }

    @Override
    public void openNotifications() {
        startActivity(new Intent(this, NotificationActivity.class));
    }

    @Override
    public void openCart() {
        startActivity(new Intent(this, CartActivity.class));
    }

    @Override
    public void showDoseSearchToolbar() {
        // The toolbar starts fully transparent and fades in over 300 ms while sliding back to its
        // resting position; it is made visible at once so the fade can be seen.
        View searchToolbar = findViewById(R.id.doseSearchToolbarContainer);
        searchToolbar.setAlpha(0f);
        ViewCompat.animate(searchToolbar).alphaBy(1f).setDuration(300);
        ViewCompat.animate(searchToolbar).translationY(0f).setDuration(300);
        searchToolbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // defer to presenter for back navigation.
        presenter.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before bindView and every presenter call below, because the injected
        // fields are null until then.
        getActivityComponent().inject(this);
        setContentView(R.layout.activity_main);
        presenter.bindView(this);

        bindAppBar();
        setupToolbar();
        setupBottomNav();
        setupSearch();
        // Must run before selectTab so that a recreated screen opens on its saved tab instead of
        // tab 0.
        setupContent(savedInstanceState);
        // Runs while optionsMenu is still null, so only the fragment, title, page and search
        // toolbar change now; the menu state is applied in onCreateOptionsMenu.
        presenter.selectTab(selectedPage);
        findViewById(R.id.doseFilterButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onFilterClicked();
            }
        });

        // Registers this activity as the listener; onUpdateNeeded shows the dialog when the
        // checker reports a newer version.
        ForceUpdateChecker.with(this).onUpdateNeeded(this).check();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Stored before the presenter calls back, because the badge setters read optionsMenu
        // without a null check.
        optionsMenu = menu;
        presenter.refreshBadgesAndTabs();
        // Applies the per-tab menu visibility that selectTab could not apply before the menu
        // existed. The cart item is hidden here until a FeatureFlag event shows it.
        presenter.updateToolbarForTab(selectedPage);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposeSubscriptions();
    }

    /**
     * The disposed objects stay in the fields; onStart replaces them right after calling this.
     */
    private void disposeSubscriptions() {
        if (doseFilterOnSubscription != null) {
            doseFilterOnSubscription.dispose();
        }
        if (doseFilterOffSubscription != null) {
            doseFilterOffSubscription.dispose();
        }
        if (cartVisibilitySubscription != null) {
            cartVisibilitySubscription.dispose();
        }
        if (menuInvalidateSubscription != null) {
            menuInvalidateSubscription.dispose();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The presenter returns true for every item, so no item falls through to the superclass
        // handling.
        return presenter.handleMenuItem(item);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reads the saved tab again and selects it once more after the system has restored view
        // and fragment state.
        setupContent(savedInstanceState);
        presenter.selectTab(selectedPage);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped before the first onCreateOptionsMenu, which refreshes the badges itself; later
        // resumes pick up changed notification and cart counts and hide restricted tabs again.
        if (optionsMenu != null) {
            presenter.refreshBadgesAndTabs();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Same key that setupContent reads.
        outState.putInt("current-page-selected", selectedPage);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Disposing first stops a repeated onStart from leaving the earlier subscriptions running
        // alongside the new ones.
        disposeSubscriptions();
        // All four subscriptions share one event bus and react only to their own event type:
        // CacheListener sets the active filter icon, CacheStats restores the plain icon,
        // FeatureFlag shows or hides the cart, and CacheUtils rebuilds the options menu. Each
        // subscription stays null until the first onStart, which is why disposeSubscriptions
        // checks for null.
        doseFilterOnSubscription = eventBus.observe().distinctUntilChanged().subscribe(new Consumer<Object>() {
            // Only this subscription drops an event that equals the one just before it, so two
            // consecutive equal CacheListener events set the icon once.
            @Override
            public void accept(Object o) throws Exception {
                if (o instanceof CacheListener) {
                    showFilterActiveIcon();
                }
            }
        });
        doseFilterOffSubscription = eventBus.observe().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (o instanceof CacheStats) {
                    showFilterIcon();
                }
            }
        });
        cartVisibilitySubscription = eventBus.observe().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (o instanceof FeatureFlag) {
                    // A true getEnabled shows the cart item and false hides it; both do nothing
                    // while optionsMenu is null.
                    if (((FeatureFlag) o).getEnabled()) {
                        showCartMenu();
                    } else {
                        hideCartIcon();
                    }
                }
            }
        });
        menuInvalidateSubscription = eventBus.observe().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (o instanceof CacheUtils) {
                    // Rebuilding the menu runs onCreateOptionsMenu again, which refreshes the
                    // badges and hides the cart item until the next FeatureFlag event.
                    invalidateOptionsMenu();
                }
            }
        });
    }

    @Override
    public void onUpdateNeeded(final String url) {
        // Any exception while building or showing the dialog is caught and dropped, and then no
        // prompt appears.
        try {
            new AlertDialog.Builder(this)
                    .setTitle("New version available")
                    .setMessage("Please, update app to new version for get new features.")
                    .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Opens the given url in whatever app handles it;
                            // FLAG_ACTIVITY_NEW_TASK starts it in a separate task.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }).setNegativeButton("No, thanks",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
        } catch (Exception e) {

        }
    }

    @Override
    public void hideDoseSearchToolbar() {
        View searchToolbar = findViewById(R.id.doseSearchToolbarContainer);
        searchToolbar.setAlpha(1f);
        ViewCompat.animate(searchToolbar).alphaBy(0f).setDuration(300);
        ViewCompat.animate(searchToolbar).translationY(-(searchToolbar.getHeight())).setDuration(300);
        searchToolbar.setVisibility(View.GONE);
    }

    /**
     * Called from the CacheListener subscription to swap in the active drawable; showFilterIcon
     * swaps it back when a CacheStats event arrives.
     */
    public void showFilterActiveIcon() {
        ImageButton imageButton = (ImageButton) findViewById(R.id.doseFilterButton);
        imageButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_tint_drug_filter_active));
    }

    public void showFilterIcon() {
        ImageButton imageButton = (ImageButton) findViewById(R.id.doseFilterButton);
        imageButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_tint_drug_filter));
    }

    @Override
    public void openArticleSearch() {
        startActivity(new Intent(this, SearchArticleActivity.class));
    }

    @Override
    public void hideCalculateTab() {
        if (bottomMenu != null) {
            bottomMenu.removeItem(R.id.action_calculate);
            BottomNavigationViewHelper.disableShiftMode(bottomNavigation);
        }
    }

    @Override
    public void hideProductTab() {
        if (bottomMenu != null) {
            bottomMenu.removeItem(R.id.action_product);
            BottomNavigationViewHelper.disableShiftMode(bottomNavigation);
        }
    }

    @Override
    public void showSearchMenu() {
        // The presenter shows this only on tab 3, where the item opens article search.
        if (optionsMenu != null) {
            MenuItem searchItem = optionsMenu.findItem(R.id.action_search);
            searchItem.setVisible(true);
        }
    }

    @Override
    public void hideSearchMenu() {
        if (optionsMenu != null) {
            MenuItem searchItem = optionsMenu.findItem(R.id.action_search);
            searchItem.setVisible(false);
        }
    }

    @Override
    public void raiseAppBar() {
        // Elevation setters exist only from Lollipop, so older devices keep their default shadow.
        // Raising sets the appbar_elevation dimension on the app bar layout only.
        if (getSupportActionBar() != null && appBarLayout != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int elevation = getResources().getDimensionPixelSize(R.dimen.appbar_elevation);
            appBarLayout.setElevation(elevation);
        }
    }

    @Override
    public void lowerAppBar() {
        if (getSupportActionBar() != null && appBarLayout != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Both the action bar and the app bar layout are set to zero so that neither casts a
            // shadow over the tab content.
            getSupportActionBar().setElevation(0);
            appBarLayout.setElevation(0);
        }
    }
}
