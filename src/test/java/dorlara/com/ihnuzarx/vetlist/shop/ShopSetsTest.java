/*
 * Drives the shop from the main screen: it signs in as a vet, opens the list of sets through More
 * in the categories row, and checks that each sampled name appears exactly once once both pages
 * are loaded. It then opens one set and checks its cover and logo, and that only that set's
 * products are listed rather than the sections of the whole shop feed.
 */
package dorlara.com.ihnuzarx.vetlist.shop;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.ui.mainscreen.MainActivity;
import dorlara.com.ihnuzarx.vetlist.ui.shop.ShopSetListActivity;
import dorlara.com.ihnuzarx.vetlist.ui.shop.ShopSetReadActivity;
import stubs.backend.Seed;

/** Job 24: every shop set, page by page, and one set's page with its products. */
@RunWith(RobolectricTestRunner.class)
public class ShopSetsTest extends ShopHarness {

    @Test
    public void moreListsEverySetOnceAndASetShowsItsOwnProducts() throws Exception {
        // Added before signing in and opening the shop, so the backend already holds them when the
        // list of sets is first asked for.
        addShopSets(8); // 12 sets: two pages of 10
        signIn("vet@example.com", "vetpass1");
        MainActivity main = openShop();
        tap(row(main, "Shop by Categories"), "More");
        ShopSetListActivity sets = next(main, ShopSetListActivity.class);
        // Seeing the last extra set means the second page has arrived; settle then leaves time for
        // any further page request to answer, so a page appended twice would still be caught by
        // the counts below.
        waitUntil("the second page", () -> texts(sets).contains("Extra set 8"));
        settle();
        List<String> shown = texts(sets);
        for (String name : asList("Antibiotics & Pain", "Nutrition", "Clinic Supplies", "Extra set 1", "Extra set 8")) {
            // The name is the assertion message, so a failure says which set was missing (0) or
            // repeated (2 or more).
            assertEquals(name, 1, Collections.frequency(shown, name));
        }

        tap(sets, "Nutrition");
        ShopSetReadActivity set = next(sets, ShopSetReadActivity.class);
        waitUntil("the set's products", () -> texts(set).contains("Renal Care dry food for cats 2 kg"));
        // Only the cover is waited for; the logo is asserted after that wait without one of its
        // own.
        waitUntil("the cover", () -> ((ImageView) set.findViewById(R.id.coverImageView)).getDrawable() != null);
        assertNotNull(((ImageView) set.findViewById(R.id.setLogoImageView)).getDrawable());
        assertTrue(texts(set).containsAll(asList("Nutrition", "Adult Daily dry food for dogs 15 kg",
                "Hypoallergenic diet for dogs 7 kg")));
        // Only the set's products: not the sections of the whole shop feed.
        assertFalse(texts(set).contains("Amoxivet 250 mg tablets"));
        assertFalse(texts(set).contains("Hot Product"));
        assertFalse(texts(set).contains("My Orders"));
    }

    /** More shop sets in this test's backend, named "Extra set 1" and on. */
    private void addShopSets(int count) throws Exception {
        // Appends to the backend store's shared list; ids run from 101 to 100 + count, so 101 to
        // 108 for count 8.
        List<Seed.Named> shopSets = store().data.shopSets;
        for (int i = 1; i <= count; i++) {
            Seed.Named set = new Seed.Named();
            set.id = 100 + i;
            set.name = "Extra set " + i;
            shopSets.add(set);
        }
    }
}
