/*
 * Tests the notification list opened from the main screen's bell and the pushes handled by
 * MyFirebaseMessagingService. openNotifications selects the bell item and returns the
 * NotificationActivity it led to. tap lays the list out through row, clicks the row showing a
 * message and returns the intent it started. push builds a RemoteMessage carrying only the fields
 * given, and deliver hands it to a newly set-up service and returns the notifications the
 * NotificationManager holds. The tests check paging, pull to refresh, where each row leads, the
 * unread count and the sound setting.
 */
package dorlara.com.ihnuzarx.vetlist.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.notification.MyFirebaseMessagingService;
import dorlara.com.ihnuzarx.vetlist.ui.article.ContentReadActivity;
import dorlara.com.ihnuzarx.vetlist.ui.drughandbook.drugread.DrugReadActivity;
import dorlara.com.ihnuzarx.vetlist.ui.mainscreen.MainActivity;
import dorlara.com.ihnuzarx.vetlist.ui.notification.NotificationActivity;
import dorlara.com.ihnuzarx.vetlist.ui.shop.order.OrderReadActivity;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest extends MainJobs {

    /** The notification list, opened from the main screen's bell. */
    private static NotificationActivity openNotifications(MainActivity main) {
        main.onOptionsItemSelected(((android.support.v7.widget.Toolbar) main.findViewById(R.id.toolbar))
                .getMenu().findItem(R.id.action_notification));
        return next(main, NotificationActivity.class);
    }

    /** The screen a tap on the row opens. */
    private static Intent tap(NotificationActivity screen, RecyclerView list, String message) {
        // row measures the list 20000 pixels high before searching, so rows past the first screen
        // exist and can be clicked.
        row(list, message).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    private static RemoteMessage push(String title, String message, String tag, String objectId) {
        RemoteMessage.Builder builder = new RemoteMessage.Builder("vetlist@gcm.googleapis.com")
                .addData("message", message);
        // Title and tag are optional: a null title leaves that key out, and object_id is added
        // only together with a tag, so an untagged message carries neither.
        if (title != null) {
            builder.addData("title", title);
        }
        if (tag != null) {
            builder.addData("tag", tag).addData("object_id", objectId);
        }
        return builder.build();
    }

    /** Delivers the message to a freshly created messaging service, as Firebase does. */
    private static List<Notification> deliver(RemoteMessage message) {
        // Each call sets up a new service instance. The shadow manager's list is every
        // notification it holds at that point, not only the one just posted.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(message);
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    /**
     * Opening the list resets an unread count of one to zero. The first page holds 10 items; once
     * row has laid all of them out, the test expects the list to grow to 13. Refreshing then
     * empties the adapter at once, the same two pages load again, and a drug row opens
     * DrugReadActivity for drug 1, which shows Amoxicillin.
     */
    @Test
    public void theBellListsTheNotificationsPageByPageAndATapOpensOne() throws Exception {
        MainActivity main = openMain("vet@example.com", "vetpass1");
        app().getComponent().dataManager().plusOneNotReadNotificationCount();
        NotificationActivity screen = openNotifications(main);
        assertEquals(0, app().getComponent().dataManager().getNotReadNotificationCount());

        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitUntil("the first page", () -> list.getAdapter().getItemCount() == 10);
        row(list, "Order 1001 is waiting for payment");
        waitUntil("the second page", () -> list.getAdapter().getItemCount() == 13);
        row(list, "Welcome to the app!");

        pullToRefresh((SwipeRefreshLayout) screen.findViewById(R.id.swipeRefreshLayout));
        // Refresh clears the adapter right away, before any reload, so the count is 0 when read
        // here.
        assertEquals(0, list.getAdapter().getItemCount());
        waitUntil("the list again", () -> list.getAdapter().getItemCount() == 10);
        row(list, "Order 1001 is waiting for payment");
        waitUntil("the second page again", () -> list.getAdapter().getItemCount() == 13);

        Intent drug = tap(screen, list, "Dr. Malee commented on Amoxicillin");
        assertEquals(DrugReadActivity.class.getName(), drug.getComponent().getClassName());
        assertEquals("1", drug.getStringExtra("drug-id"));
        DrugReadActivity drugScreen = start(DrugReadActivity.class, drug);
        waitUntil("the drug", () -> texts(drugScreen).contains("Amoxicillin"));
    }

    /**
     * Rows for a new or updated drug open DrugReadActivity with a drug-id, rows for a new or
     * updated article open ContentReadActivity with an article-id, and an order row opens
     * OrderReadActivity with an order-id. The welcome message is on the second page, so the test
     * waits for 13 items before tapping it; it opens MainActivity.
     */
    @Test
    public void aTapOpensTheScreenTheTagNames() {
        NotificationActivity screen = openNotifications(openMain("vet@example.com", "vetpass1"));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitUntil("the list", () -> list.getAdapter().getItemCount() > 0);

        Intent newDrug = tap(screen, list, "New drug in the handbook: Insulin glargine");
        assertEquals(DrugReadActivity.class.getName(), newDrug.getComponent().getClassName());
        assertEquals("11", newDrug.getStringExtra("drug-id"));
        Intent updatedDrug = tap(screen, list, "Carprofen doses were updated");
        assertEquals(DrugReadActivity.class.getName(), updatedDrug.getComponent().getClassName());
        assertEquals("2", updatedDrug.getStringExtra("drug-id"));

        Intent newArticle = tap(screen, list, "Promotion: 10% off all parasite control");
        assertEquals(ContentReadActivity.class.getName(), newArticle.getComponent().getClassName());
        assertEquals("101", newArticle.getStringExtra("article-id"));
        Intent updatedArticle = tap(screen, list, "CE News was updated: new online courses");
        assertEquals(ContentReadActivity.class.getName(), updatedArticle.getComponent().getClassName());
        assertEquals("104", updatedArticle.getStringExtra("article-id"));

        Intent order = tap(screen, list, "Order 1004 has been shipped");
        assertEquals(OrderReadActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("1004", order.getStringExtra("order-id"));

        waitUntil("the last page", () -> list.getAdapter().getItemCount() == 13);
        Intent general = tap(screen, list, "Welcome to the app!");
        assertEquals(MainActivity.class.getName(), general.getComponent().getClassName());
    }

    /**
     * A tagged push delivered while signed in raises the unread count to one and posts one
     * notification with the push's title, its text and the default notification sound.
     */
    @Test
    public void aPushWhileSignedInIsCountedAndOpensItsItem() {
        signIn("vet@example.com", "vetpass1");
        List<Notification> posted = deliver(push("New article", "Parasite control offer", "new_article", "101"));

        assertEquals(1, app().getComponent().dataManager().getNotReadNotificationCount());
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("New article", shadowOf(notification).getContentTitle().toString());
        assertEquals("Parasite control offer", shadowOf(notification).getContentText().toString());
        assertEquals(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), notification.sound);
        Intent[] stack = shadowOf(notification.contentIntent).getSavedIntents();
        // The content intent holds a stack of intents; the screen that opens is the last one, here
        // ContentReadActivity for article 101.
        Intent opened = stack[stack.length - 1];
        assertEquals(ContentReadActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("101", opened.getStringExtra("article-id"));
    }

    /**
     * With nobody signed in, a push posts nothing and counts nothing. Signed in with sound off, a
     * push with neither title nor tag is titled VetList, carries no sound and opens MainActivity.
     */
    @Test
    public void aPushCountsOnlyWhenSignedInAndFollowsTheSoundSetting() {
        assertTrue(deliver(push("Hello", "Nobody is signed in", "new_drug", "11")).isEmpty());
        assertEquals(0, app().getComponent().dataManager().getNotReadNotificationCount());

        signIn("vet@example.com", "vetpass1");
        app().getComponent().sharedPreferenceData().setIsNotificationSoundOn(false);
        Notification plain = deliver(push(null, "No title and no tag", null, null)).get(0);
        assertEquals("VetList", shadowOf(plain).getContentTitle().toString());
        assertNull("the sound is off", plain.sound);
        Intent[] stack = shadowOf(plain.contentIntent).getSavedIntents();
        assertEquals(MainActivity.class.getName(), stack[stack.length - 1].getComponent().getClassName());
    }
}
