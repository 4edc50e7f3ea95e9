/*
 * Tests the comment screen of a drug: paging in more comments as the list scrolls, posting,
 * deleting one's own comment after a confirm dialog, pull-to-refresh, and when the send button
 * shows. openComments reaches the screen as a user does, through the handbook, the drug page and
 * the comment badge. list, title, shown and row read the RecyclerView and the toolbar. shown and
 * row only see rows that are laid out, so the tests scroll before looking for rows further down.
 */
package dorlara.com.ihnuzarx.vetlist.drugs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.ui.drughandbook.drugread.DoseCommentActivity;
import dorlara.com.ihnuzarx.vetlist.ui.drughandbook.drugread.DrugReadActivity;

@RunWith(RobolectricTestRunner.class)
public class DoseCommentTest extends DrugsHarness {

    /** Opens Amoxicillin's comments the way a user does: its row in the list, then the comment badge. */
    DoseCommentActivity openComments() {
        DrugReadActivity drug = DrugReadTest.openDrug(openHandbook(), "Amoxicillin");
        // The badge shows the comment count, 12 for Amoxicillin, so waiting for it means the count
        // has loaded before the badge is tapped.
        waitUntil("the comment badge", () -> "12".equals(((TextView) drug.findViewById(R.id.badge)).getText().toString()));
        drug.findViewById(R.id.action_comment).performClick();
        DoseCommentActivity comments = next(drug, DoseCommentActivity.class);
        // Twelve comments arrive as a first page of at least ten, with the rest on the second
        // page.
        waitUntil("the first page of comments", () -> list(comments).getAdapter().getItemCount() >= 10);
        return comments;
    }

    static RecyclerView list(DoseCommentActivity comments) {
        return (RecyclerView) comments.findViewById(R.id.recyclerView);
    }

    static String title(DoseCommentActivity comments) {
        return String.valueOf(((Toolbar) comments.findViewById(R.id.toolbar)).getTitle());
    }

    /** The comment texts of the rows on screen, top down. */
    static List<String> shown(DoseCommentActivity comments) {
        List<String> out = new ArrayList<>();
        RecyclerView list = list(comments);
        // getChildCount counts only laid-out rows, not adapter items, so comments scrolled off
        // screen are not in the result.
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.commentTextView)).getText().toString());
        }
        return out;
    }

    @Test
    public void commentsPageInAndTheUserPostsAndDeletesTheirOwn() throws Exception {
        DoseCommentActivity comments = openComments();
        assertEquals("12 comments", title(comments));
        assertEquals("Useful dosing notes, thank you.", shown(comments).get(0));

        // scrolling down brings the second page
        list(comments).scrollBy(0, 5000);
        waitUntil("the second page", () -> list(comments).getAdapter().getItemCount() == 12);
        list(comments).scrollBy(0, 5000);
        waitUntil("the rows", () -> shown(comments).contains("I use 20 mg/kg for skin infections."));

        // posting
        EditText box = (EditText) comments.findViewById(R.id.messageEditText);
        View send = comments.findViewById(R.id.sendMessageButton);
        box.setText("Half dose for kittens.");
        assertEquals(View.VISIBLE, send.getVisibility());
        send.performClick();
        // The box is emptied as soon as send is tapped, without waiting for the server.
        assertEquals("", box.getText().toString());
        // The new comment is appended at the end, taking the count from 12 to 13.
        waitUntil("the new comment at the end", () -> list(comments).getAdapter().getItemCount() == 13
                && shown(comments).get(shown(comments).size() - 1).equals("Half dose for kittens."));

        // deleting one's own, after the confirm dialog; only one's own comments have the delete icon
        View own = row(comments, "I use 20 mg/kg for skin infections.");
        // A comment by someone else keeps its delete icon GONE.
        assertEquals(View.GONE, row(comments, "Thanks for the update!").findViewById(R.id.deleteImageView).getVisibility());
        own.findViewById(R.id.deleteImageView).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Delete confirm", shadowOf(confirm).getTitle().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the comment gone", () -> !shown(comments).contains("I use 20 mg/kg for skin infections."));
        // After the delete, the count is back to 12: 13 minus the one removed.
        assertEquals(12, list(comments).getAdapter().getItemCount());

        // pulling down reloads from the first page, as the server now has it, and pages on again
        pullToRefresh((SwipeRefreshLayout) comments.findViewById(R.id.swipeRefreshLayout));
        waitUntil("the list reloaded", () -> list(comments).getAdapter().getItemCount() >= 10);
        list(comments).scrollBy(0, 5000);
        waitUntil("the second page", () -> list(comments).getAdapter().getItemCount() == 12);
        list(comments).scrollBy(0, 5000);
        waitUntil("the end of the list", () -> shown(comments).contains("Half dose for kittens."));
        // After the reload, the last three rows follow the server's order, ending with the comment
        // posted above.
        assertEquals(Arrays.asList("Bioavailability is good orally.", "Thanks for the update!", "Half dose for kittens."),
                shown(comments).subList(shown(comments).size() - 3, shown(comments).size()));
    }

    @Test
    public void theSendButtonShowsOnlyWhileTheBoxHoldsSomething() {
        signIn("vet@example.com", "vetpass1");
        // Started directly, the screen takes the drug from the "drug-id" extra; drug 2's title
        // reads "2 comments".
        DoseCommentActivity comments = start(DoseCommentActivity.class,
                new Intent().putExtra("drug-id", 2));
        waitUntil("Carprofen's comments", () -> "2 comments".equals(title(comments)));
        EditText box = (EditText) comments.findViewById(R.id.messageEditText);
        View send = comments.findViewById(R.id.sendMessageButton);

        assertEquals(View.GONE, send.getVisibility());
        box.setText("   ");
        // Whitespace alone counts as content, so the button shows for "   ".
        assertEquals(View.VISIBLE, send.getVisibility());
        box.setText("");
        assertEquals(View.GONE, send.getVisibility());
        box.setText("ok");
        assertEquals(View.VISIBLE, send.getVisibility());
        send.performClick();
        // Sending empties the box, which hides the button again.
        assertEquals(View.GONE, send.getVisibility());
    }

    /**
     * Matches any text in a laid-out row, not only the comment text, and throws an AssertionError
     * naming the text when no such row exists.
     */
    static View row(DoseCommentActivity comments, String text) {
        RecyclerView list = list(comments);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no comment " + text + " on screen");
    }
}
