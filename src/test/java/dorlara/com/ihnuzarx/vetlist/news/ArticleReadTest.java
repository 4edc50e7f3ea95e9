/*
 * Checks that a deep-link intent of type update_article for object id 104 opens
 * ContentReadActivity on that article: its toolbar title, its creation date, its five content rows
 * in order, and what tapping the image and video rows starts. The test signs in, builds the
 * intent, and waits until the adapter holds five rows. It then reads each row through
 * NewsScreens.row, which scrolls to the row and idles the main looper so a view holder exists.
 * Started activities are read back from the Robolectric shadow in the order they were started. A
 * direct Gson parse at the end shows ContentDeserializer returning null for an unknown block type.
 */
package dorlara.com.ihnuzarx.vetlist.news;

import static dorlara.com.ihnuzarx.vetlist.news.NewsScreens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.GsonBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import dorlara.com.ihnuzarx.vetlist.AppHarness;
import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.core.models.item.article.ContentDeserializer;
import dorlara.com.ihnuzarx.vetlist.core.models.item.content.BaseContentItem;
import dorlara.com.ihnuzarx.vetlist.notification.DeepLinkIntentBuilder;
import dorlara.com.ihnuzarx.vetlist.ui.article.ContentReadActivity;
import dorlara.com.vetlist.ui.ImageFullscreenActivity;

/** Job 18: reading an article, here opened from an article notification. */
@RunWith(RobolectricTestRunner.class)
public class ArticleReadTest extends AppHarness {

    @Test
    public void notificationOpensTheArticleWithItsBlocksAndTheirScreens() {
        signIn("vet@example.com", "vetpass1");
        // Only the type and the object id are set, so the activity has to load the article from
        // that id alone.
        Intent intent = new DeepLinkIntentBuilder(app()).setType("update_article").setObjectId("104").build();
        ContentReadActivity article = start(ContentReadActivity.class, intent);
        RecyclerView blocks = article.findViewById(R.id.recyclerView);
        // The article loads asynchronously, so asserting before the count reaches 5 would read an
        // empty adapter.
        waitUntil("the article", () -> blocks.getAdapter().getItemCount() == 5);

        assertEquals("Editorial Team", text(article.findViewById(R.id.toolbarTitleTextView)));
        // The expected date is eight days before the day the test runs, formatted in the default
        // locale. For example, a run on the 10th of a month expects the 2nd, shown as weekday,
        // day, full month name and year.
        Calendar created = Calendar.getInstance();
        created.add(Calendar.DAY_OF_MONTH, -8);
        assertEquals(new SimpleDateFormat("EEE d MMMM yyyy").format(created.getTime()), text(article.findViewById(R.id.dateTextView)));
        List<String> shown = new ArrayList<>();
        // A RecyclerView binds only the rows near its viewport, so each index is scrolled to
        // before it is described.
        for (int i = 0; i < 5; i++) {
            shown.add(describe(row(blocks, i)));
        }
        assertEquals(Arrays.asList("title: CE News: new online courses for small animal practitioners",
                "text: Three new online CE courses are open: emergency medicine, feline medicine and ultrasound basics.",
                "image: Online course", "text: Each course gives 2 CE credits.", "video"), shown);

        // The image opens full screen at its large size; the stand-in's image blocks, like the
        // real ones, have no scheme and the app reads them over https.
        row(blocks, 2).findViewById(R.id.imageView).performClick();
        // getNextStartedActivity takes the next recorded start off the shadow, so each tap is read
        // before the next tap.
        Intent fullscreen = shadowOf(article).getNextStartedActivity();
        assertEquals(ImageFullscreenActivity.class.getName(), fullscreen.getComponent().getClassName());
        assertEquals("https://127.0.0.1:18080/images/article-104-10403.png", fullscreen.getStringExtra("image-url"));

        // Row 4 is the video block: tapping its imageView starts an ACTION_VIEW intent carrying
        // the video's URL as data, not an activity of the app.
        row(blocks, 4).findViewById(R.id.imageView).performClick();
        Intent video = shadowOf(article).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("https://www.youtube.com/watch?v=M7lc1UVf-VE", video.getDataString());

        // A block of any other type is left out as null (the article shows an empty row).
        assertNull(new GsonBuilder().registerTypeAdapter(BaseContentItem.class, new ContentDeserializer()).create()
                .fromJson("{type:'pdf', id:6, value:'cdn.example/leaflet.pdf'}", BaseContentItem.class));
    }

    /**
     * The cast is unchecked, so a view that is not a TextView throws ClassCastException;
     * String.valueOf turns null text into "null".
     */
    private static String text(View view) {
        return String.valueOf(((TextView) view).getText());
    }

    /** What a content row shows: its title, text or image caption, or that it is a video. */
    private static String describe(View row) {
        View title = row.findViewById(R.id.titleTextView);
        View text = row.findViewById(R.id.textTextView);
        View caption = row.findViewById(R.id.captionTextView);
        // Title, text, caption and image are checked in that order, so the first view found
        // decides the label. A row with none of the four gives "?", which fails the list
        // comparison.
        if (title != null) return "title: " + text(title);
        if (text != null) return "text: " + text(text);
        if (caption != null) return "image: " + text(caption);
        return row.findViewById(R.id.imageView) != null ? "video" : "?";
    }
}
