/*
 * Checks the More tab and the screens its rows open, for a vet and a student. moreTab clicks the
 * tab, idles the main looper and returns the hosted fragment's view. tap clicks a row in that
 * view, asserts the class of the intent the main activity started, and returns the intent; several
 * tests pass it to start to open the target screen itself. The tests also cover the order badge,
 * banner images opening full screen, the notification sound setting, CE course links, About's
 * version and legal links, and the Contact Us actions.
 */
package dorlara.com.ihnuzarx.vetlist.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.ui.mainscreen.MainActivity;
import dorlara.com.ihnuzarx.vetlist.ui.more.about.AboutActivity;
import dorlara.com.ihnuzarx.vetlist.ui.more.contactus.ContactUsActivity;
import dorlara.com.ihnuzarx.vetlist.ui.more.continuingeducation.VetCeActivity;
import dorlara.com.ihnuzarx.vetlist.ui.more.notification.NotificationSettingsActivity;
import dorlara.com.ihnuzarx.vetlist.ui.more.profile.ProfileActivity;
import dorlara.com.ihnuzarx.vetlist.ui.shop.order.OrderListActivity;
import dorlara.com.vetlist.ui.ImageFullscreenActivity;
import dorlara.com.vetlist.ui.WebViewActivity;

@RunWith(RobolectricTestRunner.class)
public class MoreTabTest extends MainJobs {

    /** The More tab's view, on a main screen opened for the user. */
    private static View moreTab(MainActivity main) {
        // Clicking the tab only queues the fragment change; idle runs it so findFragmentById
        // returns the More fragment, whose root view is then searched by row id.
        main.findViewById(R.id.action_more).performClick();
        idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment).getView();
    }

    /** Taps the row and returns the started screen's intent, which must be for the expected class. */
    private static Intent tap(View tab, int rowId, Activity host, Class<?> expected) {
        // The intent is read from the host activity because the rows sit in one of its fragments.
        // getNextStartedActivity removes the intent, so each tap needs its own read.
        tab.findViewById(rowId).performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return started;
    }

    private static String title(Activity activity) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString();
    }

    /**
     * The order badge appears only after the count loads, hence the wait. The test expects the
     * same value, 2, in the view and in preferences. Each row is then checked against the screen
     * it starts.
     */
    @Test
    public void theMoreRowsOpenTheirScreensAndAVetSeesTheOrdersToActOn() {
        MainActivity main = openMain("vet@example.com", "vetpass1");
        View more = moreTab(main);
        TextView orderBadge = more.findViewById(R.id.orderInteractionBadge);
        waitUntil("the order count", () -> orderBadge.isShown());
        assertEquals("2", orderBadge.getText().toString());
        assertEquals(2, app().getComponent().sharedPreferenceData().getOrderInteractionCount());

        tap(more, R.id.profileButton, main, ProfileActivity.class);
        tap(more, R.id.myOrderButton, main, OrderListActivity.class);
        tap(more, R.id.ceCreditButton, main, VetCeActivity.class);
        tap(more, R.id.notificationSettingButton, main, NotificationSettingsActivity.class);
        tap(more, R.id.aboutButton, main, AboutActivity.class);
        tap(more, R.id.contactUsButton, main, ContactUsActivity.class);
        // Logout starts no activity; it asks in a dialog, found as the latest dialog by its
        // Confirm logout text. The test presses no button in it.
        more.findViewById(R.id.logoutButton).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Confirm logout"));

        // A second main screen is opened after signing in as a student; there myOrderLayout exists
        // but is not shown.
        View studentMore = moreTab(openMain("std@example.com", "stdpass1"));
        assertFalse("no orders for a student", studentMore.findViewById(R.id.myOrderLayout).isShown());
    }

    /**
     * Waits for three banner pages, then clicks the image in the pager's first child. The pattern
     * accepts the large image of any of ad-1 to ad-3, so the test does not depend on which ad
     * comes first.
     */
    @Test
    public void anAdvertisementWithALargeImageOpensFullScreen() {
        MainActivity main = openMain("vet@example.com", "vetpass1");
        View more = moreTab(main);
        ViewPager banner = more.findViewById(R.id.viewpager);
        waitUntil("the More banner", () -> banner.getAdapter().getCount() == 3);
        banner.getChildAt(0).findViewById(R.id.imageView).performClick();
        Intent fullScreen = shadowOf(main).getNextStartedActivity();
        assertEquals(ImageFullscreenActivity.class.getName(), fullScreen.getComponent().getClassName());
        assertTrue(fullScreen.getStringExtra("image-url").matches(".*/images/ad-[123]-large\\.png"));
        // Starting the full-screen screen with that intent gives a pager holding a single image.
        ImageFullscreenActivity picture = start(ImageFullscreenActivity.class, fullScreen);
        assertEquals(1, ((ViewPager) picture.findViewById(R.id.viewpager)).getAdapter().getCount());

        // The Calculator tab has its own banner pager, also expected to hold three pages and to
        // pass a large ad image when clicked.
        main.findViewById(R.id.action_calculate).performClick();
        idle();
        ViewPager calculatorPager = main.getSupportFragmentManager().findFragmentById(R.id.fragment)
                .getView().findViewById(R.id.viewpager);
        waitUntil("the Calculator banner", () -> calculatorPager.getAdapter().getCount() == 3);
        calculatorPager.getChildAt(0).findViewById(R.id.imageView).performClick();
        assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra("image-url")
                .matches(".*/images/ad-[123]-large\\.png"));
    }

    /**
     * Sound is on by default. One click must write false to preferences, and a fresh
     * NotificationSettingsActivity started from the same intent must read it back unchecked.
     */
    @Test
    public void theSoundSettingShowsAndStoresTheChoice() {
        MainActivity main = openMain("vet@example.com", "vetpass1");
        Intent open = tap(moreTab(main), R.id.notificationSettingButton, main, NotificationSettingsActivity.class);
        NotificationSettingsActivity settings = start(NotificationSettingsActivity.class, open);
        CheckBox sound = settings.findViewById(R.id.soundOnCheckBox);
        assertTrue("sound is on by default", sound.isChecked());
        sound.performClick();
        assertFalse(app().getComponent().sharedPreferenceData().getIsNotificationSoundOn());
        assertFalse(((CheckBox) start(NotificationSettingsActivity.class, open).findViewById(R.id.soundOnCheckBox)).isChecked());
    }

    /**
     * Waits for four courses. row lays the list out 20000 pixels tall so every tile exists, then
     * the Feline medicine update tile is clicked. It is expected to pass its title and a url under
     * /ce/2/ on the backend's local port to WebViewActivity.
     */
    @Test
    public void ceCreditsListTheCoursesAndOpenTheirLinks() {
        MainActivity main = openMain("vet@example.com", "vetpass1");
        VetCeActivity ce = start(VetCeActivity.class, tap(moreTab(main), R.id.ceCreditButton, main, VetCeActivity.class));
        RecyclerView tiles = ce.findViewById(R.id.recyclerView);
        waitUntil("the courses", () -> tiles.getAdapter().getItemCount() == 4);
        row(tiles, "Feline medicine update").performClick();
        Intent web = shadowOf(ce).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("Feline medicine update", web.getStringExtra("title"));
        assertEquals("http://127.0.0.1:" + backend.getPort() + "/ce/2/", web.getStringExtra("url"));
    }

    /**
     * The version text must read 2.3.6. Both legal links are the base_url string resource plus a
     * fixed path. Starting WebViewActivity with the terms intent shows the Term and condition
     * title, and the privacy intent carries its title as an extra.
     */
    @Test
    public void aboutShowsTheVersionAndOpensTermsAndPrivacy() {
        MainActivity main = openMain("vet@example.com", "vetpass1");
        AboutActivity about = start(AboutActivity.class, tap(moreTab(main), R.id.aboutButton, main, AboutActivity.class));
        assertEquals("2.3.6", ((TextView) about.findViewById(R.id.versionTextView)).getText().toString());
        String baseUrl = about.getString(R.string.base_url);

        about.findViewById(R.id.termAndCondictionLayout).performClick();
        Intent terms = shadowOf(about).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals(baseUrl + "/term/", terms.getStringExtra("url"));
        assertEquals("Term and condition", title(start(WebViewActivity.class, terms)));

        about.findViewById(R.id.privacyPolicyLayout).performClick();
        Intent privacy = shadowOf(about).getNextStartedActivity();
        assertEquals(baseUrl + "/privacy/", privacy.getStringExtra("url"));
        assertEquals("Privacy policy", privacy.getStringExtra("title"));
    }

    /**
     * Email goes through a chooser wrapping an ACTION_SEND to the support address, and Facebook is
     * an ACTION_VIEW on the page URL. The website opens in WebViewActivity through a url extra and
     * is titled Website there.
     */
    @Test
    public void contactUsStartsTheEmailFacebookAndWebsiteActions() {
        MainActivity main = openMain("vet@example.com", "vetpass1");
        ContactUsActivity contact = start(ContactUsActivity.class,
                tap(moreTab(main), R.id.contactUsButton, main, ContactUsActivity.class));

        contact.findViewById(R.id.emailButton).performClick();
        Intent chooser = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertArrayEquals(new String[]{"support@mail.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));

        contact.findViewById(R.id.facebookButton).performClick();
        Intent facebook = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, facebook.getAction());
        assertEquals("https://www.facebook.com/examplepage/", facebook.getDataString());

        contact.findViewById(R.id.websiteButton).performClick();
        Intent website = shadowOf(contact).getNextStartedActivity();
        assertEquals("https://website.example", website.getStringExtra("url"));
        assertEquals("Website", title(start(WebViewActivity.class, website)));
    }
}
