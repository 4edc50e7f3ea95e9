/*
 * Opens a product from the Product Info list and checks its page: the name and category, the info
 * rows and leaflet link, the distributor's phone, and the picture pager that opens a fullscreen
 * view. Opened from the catalogue, the page keeps its shop actions hidden.
 */
package dorlara.com.ihnuzarx.vetlist.catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.ui.mainscreen.MainActivity;
import dorlara.com.ihnuzarx.vetlist.ui.product.ProductListFragment;
import dorlara.com.ihnuzarx.vetlist.ui.shop.ProductShopReadActivity;
import dorlara.com.vetlist.ui.ImageFullscreenActivity;

/** Job 22: a product's page in the catalogue. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class ProductPageTest extends CatalogueHarness {

    @Test
    public void catalogueProductPageShowsPicturesInfoAndDistributors() {
        MainActivity main = openProductTab("std@example.com", "stdpass1");
        RecyclerView list = fragment(main, ProductListFragment.class).getView().findViewById(R.id.recyclerView);
        waitUntil("the products", () -> rows(list).contains("Carpro-Tab 50 mg"));
        clickRow(list, "Carpro-Tab 50 mg");

        ProductShopReadActivity page = next(main, ProductShopReadActivity.class);
        idle(500);
        assertEquals("Carpro-Tab 50 mg", ((TextView) page.findViewById(R.id.productNameTextView)).getText().toString());
        // Only the start of the category text is fixed, so anything may follow the sub-category.
        assertTrue(((TextView) page.findViewById(R.id.productCategoryTextView)).getText().toString().startsWith("Pain & Inflammation / NSAIDs"));
        assertFalse(page.findViewById(R.id.shopBottomActionLayout).isShown());

        RecyclerView info = page.findViewById(R.id.recyclerView);
        // Each info label is followed by its value, and the leaflet's file name comes last as its
        // own row.
        assertEquals(Arrays.asList("Active ingredient", "Carprofen 50 mg per tablet", "Indication",
                "Pain and inflammation of osteoarthritis", "carpro-tab-leaflet.pdf"), rows(info));
        clickRow(info, "carpro-tab-leaflet.pdf");
        Intent pdf = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        // The leaflet tap asks to view an address that must end in .pdf.
        assertTrue(pdf.getDataString().endsWith(".pdf"));

        RecyclerView contacts = page.findViewById(R.id.contactRecyclerView);
        assertEquals(Arrays.asList("Lanna Vet Supply Co., Ltd."), rows(contacts));
        // The row is taken from the list's laid-out holders, so the tap reaches the real telephone
        // view and its listener.
        contacts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.telephoneTextView).performClick();
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:053221100", dial.getDataString());

        ViewPager pictures = page.findViewById(R.id.topImageViewPager);
        // The pager fills its pages on a later layout pass, so without this step getChildAt(0) may
        // have no page to tap.
        layOutPagers(pictures);
        pictures.getChildAt(0).performClick();
        Intent fullscreen = shadowOf(page).getNextStartedActivity();
        assertEquals(ImageFullscreenActivity.class.getName(), fullscreen.getComponent().getClassName());
        // Tapping the first picture sends position 0 and the whole URL list, one entry per pager
        // page.
        assertEquals(0, fullscreen.getIntExtra("image-position", -1));
        assertEquals(pictures.getAdapter().getCount(), fullscreen.getParcelableArrayListExtra("image-url-list").size());
    }
}
