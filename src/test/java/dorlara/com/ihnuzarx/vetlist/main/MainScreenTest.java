/*
 * Drives the main screen through Robolectric after signing in with the shared MainJobs helpers,
 * then clicks bottom-navigation tabs, toolbar items and dialog buttons. Small private helpers read
 * back the toolbar title, the fragment hosted in R.id.fragment, whether a toolbar menu item is
 * visible, and the badge TextView inside an item's action view, so each assertion checks what a
 * user would see. The tests cover tab switching for each user type, back navigation, the
 * notification and cart badges, and the update dialog driven by remote values. Remote values set
 * in one test are cleared after every test so the next one starts from the app's defaults.
 */
package dorlara.com.ihnuzarx.vetlist.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import dorlara.com.app.vetlist.ui.calculator.CalculatorFragment;
import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.core.SharedPreferenceData;
import dorlara.com.ihnuzarx.vetlist.ui.article.ArticleMainFragment;
import dorlara.com.ihnuzarx.vetlist.ui.article.SearchArticleActivity;
import dorlara.com.ihnuzarx.vetlist.ui.drughandbook.DrugListFragment;
import dorlara.com.ihnuzarx.vetlist.ui.mainscreen.MainActivity;
import dorlara.com.ihnuzarx.vetlist.ui.more.MoreFragment;
import dorlara.com.ihnuzarx.vetlist.ui.notification.NotificationActivity;
import dorlara.com.ihnuzarx.vetlist.ui.product.ProductDetailFragment;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends MainJobs {

    @After
    public void clearRemoteValues() {
        // Setting null after each test keeps the required-version values from
        // aNewerRequiredVersionAsksForTheUpdate from carrying over into whatever test runs next.
        FirebaseRemoteConfig.setRemoteValues(null);
    }

    /**
     * Clicks the tab's view and then drains the main looper, so the fragment change and toolbar
     * updates queued by the click have run before the caller reads the title or fragment.
     */
    private static void tab(MainActivity main, int id) {
        main.findViewById(id).performClick();
        idle();
    }

    private static String title(MainActivity main) {
        return ((Toolbar) main.findViewById(R.id.toolbar)).getTitle().toString();
    }

    /**
     * Calls getClass on the result directly, so an empty R.id.fragment fails the test here with a
     * NullPointerException instead of returning null.
     */
    private static Class<?> shownFragment(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment).getClass();
    }

    private static Menu toolbarMenu(MainActivity main) {
        return ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
    }

    /**
     * Reads visibility from the toolbar menu item rather than from a view; an id missing from the
     * inflated menu makes findItem return null and this call throw.
     */
    private static boolean shown(MainActivity main, int menuItemId) {
        return toolbarMenu(main).findItem(menuItemId).isVisible();
    }

    /**
     * The badge lives inside the menu item's custom action view, so this only works for items that
     * have one, such as the bell and the shop cart.
     */
    private static TextView badge(MainActivity main, int menuItemId) {
        return toolbarMenu(main).findItem(menuItemId).getActionView().findViewById(R.id.badge);
    }

    /**
     * Walks a vet's five tabs in order, checking each tab's title, its hosted fragment and which
     * toolbar items are visible. Among the tabs checked, the cart is asserted visible only on
     * Product and search only on Vet News, while the bell is visible on both the drug list and
     * More.
     */
    @Test
    public void tabsOpenTheirScreensAndTheToolbarFollows() {
        MainActivity main = openMain("vet@example.com", "vetpass1");
        View drugSearch = main.findViewById(R.id.doseSearchToolbarContainer);
        assertEquals("Drug Handbook", title(main));
        assertEquals(DrugListFragment.class, shownFragment(main));
        assertTrue(drugSearch.isShown() && main.findViewById(R.id.doseFilterButton).isShown());
        assertTrue(shown(main, R.id.action_notification));
        assertFalse(shown(main, R.id.action_search) || shown(main, R.id.action_shop_cart));

        tab(main, R.id.action_calculate);
        assertEquals("Calculator / Reference", title(main));
        assertEquals(CalculatorFragment.class, shownFragment(main));
        assertFalse(drugSearch.isShown());

        tab(main, R.id.action_product);
        assertEquals("Product", title(main));
        assertEquals(ProductDetailFragment.class, shownFragment(main));
        assertTrue("a vet's Product tab opens on the Shop, with the cart", shown(main, R.id.action_shop_cart));

        tab(main, R.id.action_vet_news);
        assertEquals("Vet News", title(main));
        assertEquals(ArticleMainFragment.class, shownFragment(main));
        assertFalse(shown(main, R.id.action_shop_cart));
        assertTrue(shown(main, R.id.action_search));
        // Calls onOptionsItemSelected directly rather than clicking, then reads the intent
        // Robolectric recorded; getNextStartedActivity removes that intent, so each started screen
        // is checked once.
        main.onOptionsItemSelected(toolbarMenu(main).findItem(R.id.action_search));
        assertEquals(SearchArticleActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        tab(main, R.id.action_more);
        assertEquals("More", title(main));
        assertEquals(MoreFragment.class, shownFragment(main));
        assertFalse(shown(main, R.id.action_search));
        assertTrue(shown(main, R.id.action_notification));
    }

    /**
     * The und account gets three tabs, with neither Calculator nor Product present in the menu. A
     * student keeps Product, but it is titled Product Info and shows no cart.
     */
    @Test
    public void theTabsDependOnTheUserType() {
        MainActivity und = openMain("und@example.com", "undpass1");
        Menu tabs = ((android.support.design.widget.BottomNavigationView) und.findViewById(R.id.bottom_navigation)).getMenu();
        assertEquals(3, tabs.size());
        assertNull(tabs.findItem(R.id.action_calculate));
        assertNull(tabs.findItem(R.id.action_product));
        tab(und, R.id.action_vet_news);
        assertEquals("Vet News", title(und));

        MainActivity student = openMain("std@example.com", "stdpass1");
        tab(student, R.id.action_product);
        assertEquals("Product Info", title(student));
        assertFalse("no Shop, so no cart for a student", shown(student, R.id.action_shop_cart));
    }

    /**
     * The first back press from Vet News switches to the drug list without finishing, and idle
     * lets that switch run before the title is read. The second press, made on the first tab,
     * finishes the activity.
     */
    @Test
    public void backReturnsToTheFirstTabAndThenCloses() {
        MainActivity main = openMain("vet@example.com", "vetpass1");
        tab(main, R.id.action_vet_news);
        main.onBackPressed();
        idle();
        assertEquals("Drug Handbook", title(main));
        assertEquals(DrugListFragment.class, shownFragment(main));
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /**
     * The count is raised to 150 in preferences before the activity is built, so the badge shows
     * what the activity reads at setup. The test expects 150 to be shown as "99".
     */
    @Test
    public void theNotificationBadgeIsCappedHiddenAtZeroAndShownAgainWhenNewOnesCome() {
        signIn("vet@example.com", "vetpass1");
        SharedPreferenceData preferences = app().getComponent().sharedPreferenceData();
        for (int i = 0; i < 150; i++) {
            preferences.plusOneNotReadNotificationCount();
        }
        // Builds the activity through a kept ActivityController, so the same instance can be
        // paused and resumed later in the test.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(app(), MainActivity.class)).setup();
        MainActivity main = controller.get();
        idle();
        assertEquals("99", badge(main, R.id.action_notification).getText().toString());
        assertEquals(View.VISIBLE, badge(main, R.id.action_notification).getVisibility());

        // The bell clears the count.
        toolbarMenu(main).findItem(R.id.action_notification).getActionView().performClick();
        assertEquals(NotificationActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Clicking the action view both starts NotificationActivity and resets the stored unread
        // count to zero. The badge is then hidden with GONE rather than showing 0.
        assertEquals(0, preferences.getNotReadNotificationCount());
        assertEquals(View.GONE, badge(main, R.id.action_notification).getVisibility());

        // A push arrives while the notifications are open; back on the main screen it counts.
        controller.pause();
        preferences.plusOneNotReadNotificationCount();
        // The increment made while the activity was paused reaches the badge only after resume and
        // an idle pass, where the test expects "1".
        controller.resume();
        idle();
        assertEquals("1", badge(main, R.id.action_notification).getText().toString());
        assertEquals(View.VISIBLE, badge(main, R.id.action_notification).getVisibility());
    }

    /**
     * blockingFirst finishes the add before the activity starts. One product with quantity 2 is
     * expected to give a stored total of 1, so the count is of cart entries, not units.
     */
    @Test
    public void theCartCountIsFetchedOnStartAndShownOnTheShopCart() {
        signIn("vet@example.com", "vetpass1");
        app().getComponent().apiService().getApi().addToCart("P0001", 2).blockingFirst();
        MainActivity main = start(MainActivity.class, new Intent(app(), MainActivity.class));
        SharedPreferenceData preferences = app().getComponent().sharedPreferenceData();
        // The count arrives after start, so the test waits on the stored total. It reads the badge
        // only after switching to Product, where the cart item is shown.
        waitUntil("the cart count", () -> preferences.getCartItemTotal() == 1);
        tab(main, R.id.action_product);
        assertTrue(shown(main, R.id.action_shop_cart));
        assertEquals("1", badge(main, R.id.action_shop_cart).getText().toString());
    }

    /**
     * Runs three passes. The defaults show no dialog, and a required update naming the installed
     * 2.3.6 shows none either. A required 9.9.9 shows the dialog, so the required flag alone does
     * not trigger it.
     */
    @Test
    public void aNewerRequiredVersionAsksForTheUpdate() {
        openMain("vet@example.com", "vetpass1");
        assertNull("the app's defaults ask for nothing", ShadowDialog.getLatestDialog());

        Map<String, Object> remote = new HashMap<>();
        remote.put("force_update_required", true);
        remote.put("force_update_current_version", "2.3.6");
        remote.put("force_update_store_url", "https://store.example/vetlist");
        // The same map is changed and set again for the next pass; each new MainActivity is
        // started after the values it should see have been set.
        FirebaseRemoteConfig.setRemoteValues(remote);
        start(MainActivity.class, new Intent(app(), MainActivity.class));
        assertNull("the version About shows is the installed one", ShadowDialog.getLatestDialog());

        remote.put("force_update_current_version", "9.9.9");
        FirebaseRemoteConfig.setRemoteValues(remote);
        MainActivity main = start(MainActivity.class, new Intent(app(), MainActivity.class));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("New version available"));
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://store.example/vetlist", store.getDataString());
    }
}
