/*
 * Checks two shared helpers without any activity. The feed adapter must create and bind the holder
 * that matches each item type, including a null item. The orientation fixer must return the very
 * same bitmap when the JPEG has no EXIF orientation, and a bitmap with width and height swapped
 * when the tag says rotate 90.
 */
package dorlara.com.ihnuzarx.vetlist.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.core.models.feed.BaseFeedItem;
import dorlara.com.ihnuzarx.vetlist.core.models.feed.DrugHeaderFeedItem;
import dorlara.com.ihnuzarx.vetlist.core.models.feed.OnlyTextItem;
import dorlara.com.ihnuzarx.vetlist.ui.holder.common.EmptyViewHolder;
import dorlara.com.ihnuzarx.vetlist.ui.holder.common.TextOnlyViewHolder;
import dorlara.com.ihnuzarx.vetlist.ui.holder.common.TitleOnlyViewHolder;
import dorlara.com.ihnuzarx.vetlist.util.ImageOrientationFixer;
import dorlara.com.vetlist.ui.FeedAdapter;

@RunWith(RobolectricTestRunner.class)
public class SharedPartsTest {

    @Test
    public void feedAdapterMakesTheHolderOfEachItemTypeAndBindsIt() {
        List<BaseFeedItem> items = new ArrayList<>();
        items.add(new DrugHeaderFeedItem("A"));
        items.add(new OnlyTextItem("No products"));
        // A null entry still takes a position and must map to a view type of its own.
        items.add(null);
        FeedAdapter adapter = new FeedAdapter();
        adapter.setItems(items);
        // The parent carries the app theme so that the holders' layouts inflate with the theme's
        // attributes.
        FrameLayout parent = new FrameLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

        // The view type is read from the item at each position, the way a RecyclerView reaches
        // onCreateViewHolder.
        RecyclerView.ViewHolder header = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        adapter.onBindViewHolder(header, 0);
        assertTrue(header instanceof TitleOnlyViewHolder);
        assertEquals("A", ((TextView) header.itemView.findViewById(R.id.titleTextView)).getText().toString());

        RecyclerView.ViewHolder text = adapter.onCreateViewHolder(parent, adapter.getItemViewType(1));
        adapter.onBindViewHolder(text, 1);
        assertTrue(text instanceof TextOnlyViewHolder);
        assertEquals("No products", ((TextView) text.itemView.findViewById(R.id.textTextView)).getText().toString());

        // Position 2 holds null, so its holder is only created here, never bound.
        assertTrue(adapter.onCreateViewHolder(parent, adapter.getItemViewType(2)) instanceof EmptyViewHolder);
    }

    @Test
    public void orientationFixerTurnsByTheExifTag() throws Exception {
        File file = File.createTempFile("photo", ".jpg");
        // A 40 by 20 bitmap, so a quarter turn shows plainly as 20 by 40 in the result.
        Bitmap wide = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            wide.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Uri uri = Uri.fromFile(file);
        // The freshly written file has no orientation tag yet, so the fixer must hand back the
        // same object, not a copy of equal size.
        assertSame(wide, ImageOrientationFixer.fixOrientation(wide, RuntimeEnvironment.getApplication(), uri, file.getPath()));

        ExifInterface exif = new ExifInterface(file.getPath());
        // The tag is written into the file on disk; the fixer reads it back through the path it is
        // given.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        Bitmap turned = ImageOrientationFixer.fixOrientation(wide, RuntimeEnvironment.getApplication(), uri, file.getPath());
        // After the 90 degree tag, width and height swap: 40 by 20 becomes 20 by 40.
        assertEquals(20, turned.getWidth());
        assertEquals(40, turned.getHeight());
    }
}
