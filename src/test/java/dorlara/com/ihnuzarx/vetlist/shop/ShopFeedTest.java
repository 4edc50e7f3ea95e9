/*
 * Checks the shop feed on MainActivity's Product tab. It covers the shown cart action, the ad
 * strip, the category row, the companies strip, the product rows, and where See all, My Orders and
 * a product tile lead. Rows are found by their header text through row(main, name), and strips are
 * counted through their ViewPager adapters with pages. Each started activity is read from
 * MainActivity's shadow right after the tap that started it.
 */
package dorlara.com.ihnuzarx.vetlist.shop;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.ui.mainscreen.MainActivity;
import dorlara.com.ihnuzarx.vetlist.ui.product.ProductSearchActivity;
import dorlara.com.ihnuzarx.vetlist.ui.shop.ProductShopReadActivity;
import dorlara.com.ihnuzarx.vetlist.ui.shop.order.OrderListActivity;

/** Job 23: the shop feed of the Product tab. */
@RunWith(RobolectricTestRunner.class)
public class ShopFeedTest extends ShopHarness {

    @Test
    public void shopTabShowsSetsCompaniesAdsAndProductRowsThatLeadOn() {
        signIn("vet@example.com", "vetpass1");
        MainActivity main = openShop();
        assertTrue(main.findViewById(R.id.action_shop_cart).isShown());

        // The category row's parent is the feed RecyclerView; its first laid-out child holds the
        // ad strip, expected to have three pages.
        RecyclerView feed = (RecyclerView) row(main, "Shop by Categories").getParent();
        assertEquals(3, pages(feed.getChildAt(0)));
        assertTrue(texts(row(feed, "Shop by Categories")).containsAll(
                asList("Antibiotics & Pain", "Parasite Control", "Nutrition", "Clinic Supplies")));
        assertEquals(5, pages(row(feed, "Companies")));
        assertTrue(texts(row(main, "Hot Product")).containsAll(asList("Amoxivet 250 mg tablets", "Fenbenda oral paste")));
        assertTrue(texts(row(main, "New Product")).contains("Digital pet thermometer"));
        assertTrue(texts(row(main, "Our Recommend")).contains("Spay surgical instrument set"));

        tap(row(main, "New Product"), "See all");
        Intent seeAll = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductSearchActivity.class.getName(), seeAll.getComponent().getClassName());
        // The See all intent carries the list path "new/" and the show type "shop" as extras.
        assertEquals("new/", seeAll.getStringExtra("tag-product-url"));
        assertEquals("shop", seeAll.getStringExtra("tag-product-show-type"));

        // "My Orders" is found by text across the whole activity, not inside one row.
        tap(main, "My Orders");
        assertEquals(OrderListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        tap(row(main, "Hot Product"), "Fenbenda oral paste");
        ProductShopReadActivity page = next(main, ProductShopReadActivity.class);
        assertTrue(texts(page).containsAll(asList("Fenbenda oral paste", "Buy now")));
    }

    /** The pages of the row's strip: companies, or the advertisements of the first row. */
    private static int pages(View row) {
        // The count comes from the adapter, not from the pages drawn; a row without a viewpager
        // throws NullPointerException here.
        return ((ViewPager) row.findViewById(R.id.viewpager)).getAdapter().getCount();
    }
}
