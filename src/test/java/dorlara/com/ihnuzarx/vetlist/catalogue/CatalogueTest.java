/*
 * Signs in as different users, opens the Product tab of the main screen and checks the Product
 * Info list. It checks which tabs and type tiles each user gets, the A to Z rows loaded page by
 * page, and that tapping a product opens its page. The tall screen set by Config lets many rows
 * and the company strip lay out at once.
 */
package dorlara.com.ihnuzarx.vetlist.catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.core.models.feed.ProductFeedItem;
import dorlara.com.ihnuzarx.vetlist.ui.mainscreen.MainActivity;
import dorlara.com.ihnuzarx.vetlist.ui.product.ProductListFragment;
import dorlara.com.ihnuzarx.vetlist.ui.shop.ProductShopReadActivity;

/** Job 19: the Product tab and its Product Info list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class CatalogueTest extends CatalogueHarness {

    @Test
    public void vetBrowsesTheCatalogueAToZPageByPage() {
        // The vet account gets both a Shop and a Product Info tab, and Product Info is second, so
        // it must be selected before the list is read.
        MainActivity main = openProductTab("vet@example.com", "vetpass1");
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        assertTrue(tabs.isShown());
        assertEquals("Shop", tabs.getTabAt(0).getText());
        assertEquals("Product Info", tabs.getTabAt(1).getText());
        tabs.getTabAt(1).select();

        View info = fragment(main, ProductListFragment.class).getView();
        RecyclerView list = info.findViewById(R.id.recyclerView);
        waitUntil("the first page", () -> rows(list).contains("Melox-Vet oral suspension 1.5 mg/ml"));
        // The strip's "4 products" text must have a height before the shown texts below are read.
        waitUntil("the company strip", () -> withText(info, "4 products").getHeight() > 0);
        List<String> shown = texts(info);
        assertEquals(Arrays.asList("DRUG", "FOOD", "TOOL", "Companies", "More"), shown.subList(shown.indexOf("DRUG"), shown.indexOf("More") + 1));
        // Rows run from the A-Z header through single-letter section headers, each followed by its
        // products in name order.
        assertEquals(Arrays.asList("A-Z", "A", "Adult Daily dry food for dogs 15 kg", "Amoxivet 250 mg tablets", "C"),
                rows(list).subList(rows(list).indexOf("A-Z"), rows(list).indexOf("A-Z") + 5));
        // This product sorts further down and arrives only with a later page, so its absence shows
        // the list is paged.
        assertFalse(rows(list).contains("Pet blood glucose meter"));

        scrollToEnd(list);
        waitUntil("the second page", () -> rows(list).contains("SpotGuard flea and tick drops for dogs"));
        scrollToEnd(list);
        idle(1000);
        // Single-letter headers, the A-Z header and the company strip row are dropped; 16 names,
        // all distinct, show that loading further pages repeats no product.
        List<String> products = rows(list).stream().filter(r -> r.length() > 1 && !r.equals("A-Z") && !r.startsWith("Companies"))
                .collect(Collectors.toList());
        assertEquals(16, products.size());
        assertEquals(16, new HashSet<>(products).size());

        clickRow(list, "Amoxivet 250 mg tablets");
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductShopReadActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("P0001", ((ProductFeedItem) opened.getParcelableExtra("tag-product-item")).getCode());
        // With true as the default, this fails unless the extra is present and false, which marks
        // a page opened outside the shop.
        assertFalse(opened.getBooleanExtra("tag-is-in-shop", true));
    }

    @Test
    public void otherUsersSeeProductInfoAloneWithoutTheDrugTile() {
        MainActivity main = openProductTab("std@example.com", "stdpass1");
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        // Users without the Shop tab get the single Product Info tab, with the tab bar hidden.
        assertEquals(View.GONE, tabs.getVisibility());
        assertEquals(1, tabs.getTabCount());
        assertEquals("Product Info", tabs.getTabAt(0).getText());

        View info = fragment(main, ProductListFragment.class).getView();
        waitUntil("the type tiles", () -> texts(info).contains("FOOD"));
        List<String> shown = texts(info);
        // The tiles start at FOOD and run straight into the company strip, with no DRUG tile for
        // this user.
        assertEquals(Arrays.asList("FOOD", "TOOL", "Companies"), shown.subList(shown.indexOf("FOOD"), shown.indexOf("FOOD") + 3));
        assertFalse(shown.contains("DRUG"));
        // No layout is asked for here: the app's own passes must give the tiles and logos height.
        waitUntil("the tiles and the company logos laid out", () ->
                withText(info, "FOOD").getHeight() > 0 && withText(info, "4 products").getHeight() > 0);
    }
}
