/*
 * Tests the drug page: its header, three tabs, dose rows with an advertisement pager among them,
 * the detail and product pages, the comment count and the favourite star. openDrug opens a drug
 * from its row in the list and waits for the tabs, and DoseCommentTest uses it too. page returns
 * the view of the first fragment of the given type, or null if there is none yet, so callers wait
 * for it after selecting a tab. The star test then brings the page's result back to the main
 * screen, whose list moves the drug under "*".
 */
package dorlara.com.ihnuzarx.vetlist.drugs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.core.models.feed.ProductFeedItem;
import dorlara.com.ihnuzarx.vetlist.ui.drughandbook.drugread.DetailFragment;
import dorlara.com.ihnuzarx.vetlist.ui.drughandbook.drugread.DrugReadActivity;
import dorlara.com.ihnuzarx.vetlist.ui.drughandbook.drugread.DrugReadFragment;
import dorlara.com.ihnuzarx.vetlist.ui.drughandbook.drugread.adapter.ProductListFragment;
import dorlara.com.ihnuzarx.vetlist.ui.mainscreen.MainActivity;
import dorlara.com.ihnuzarx.vetlist.ui.shop.ProductShopReadActivity;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class DrugReadTest extends DrugsHarness {

    /** Opens the drug page from its row in the list, as a tap does, and waits for the drug to load. */
    static DrugReadActivity openDrug(MainActivity main, String name) {
        row(main, name).performClick();
        DrugReadActivity drug = next(main, DrugReadActivity.class);
        TabLayout tabs = (TabLayout) drug.findViewById(R.id.tabLayout);
        // The tabs are added only once the drug has loaded.
        waitUntil("the drug's tabs", () -> tabs.getTabCount() > 0);
        return drug;
    }

    static <T extends Fragment> View page(DrugReadActivity drug, Class<T> type) {
        // Returns the first fragment of the type, in the fragment manager's order.
        for (Fragment fragment : drug.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        return null;
    }

    @Test
    public void aDrugPageShowsItsHeaderDosesDetailsProductsAndCommentCount() {
        DrugReadActivity drug = openDrug(openHandbook(), "Amoxicillin");

        assertEquals("Amoxicillin", ((TextView) drug.findViewById(R.id.drugNameTextView)).getText().toString());
        // The trade names are joined with ", ", and a repeated name shows twice.
        assertEquals("Amoxivet, Amoxivet, Amoxi-Tab", ((TextView) drug.findViewById(R.id.tradeNameTextView)).getText().toString());
        // The texts come in class and indication pairs, with the class repeated for each
        // indication.
        assertEquals(Arrays.asList("Antibiotics", "Bacterial infections", "Antibiotics", "Urinary tract infections"),
                texts(drug.findViewById(R.id.therapeuticLayout)));
        TabLayout tabs = (TabLayout) drug.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals(Arrays.asList("Dose", "Product", "Detail"), Arrays.asList(String.valueOf(tabs.getTabAt(0).getText()),
                String.valueOf(tabs.getTabAt(1).getText()), String.valueOf(tabs.getTabAt(2).getText())));
        // The badge view may not exist yet, so it is null-checked before the cast.
        waitUntil("the comment count", () -> drug.findViewById(R.id.badge) != null
                && "12".equals(((TextView) drug.findViewById(R.id.badge)).getText().toString()));
        assertTrue(drug.findViewById(R.id.badge).isShown());

        // four doses, the advertisement pager third
        RecyclerView doses = (RecyclerView) page(drug, DrugReadFragment.class);
        // Five children: four dose rows at 0, 1, 3 and 4, and the ad pager at 2.
        assertEquals(5, doses.getChildCount());
        assertEquals(Arrays.asList("Dogs", "Skin and soft tissue infections"), texts(doses.getChildAt(0)).subList(0, 2));
        assertNotNull(doses.getChildAt(2).findViewById(R.id.viewpager));
        assertEquals(Arrays.asList("Horses", "Respiratory infections"), texts(doses.getChildAt(4)).subList(0, 2));

        tabs.getTabAt(2).select();
        waitUntil("the detail page", () -> page(drug, DetailFragment.class) != null);
        assertEquals(Arrays.asList("Specific Data", "Beta-lactam aminopenicillin; bactericidal, time-dependent."),
                texts(page(drug, DetailFragment.class)).subList(0, 2));
        // The detail page shows 14 texts.
        assertEquals(14, texts(page(drug, DetailFragment.class)).size());

        tabs.getTabAt(1).select();
        waitUntil("the product page", () -> page(drug, ProductListFragment.class) != null);
        RecyclerView products = (RecyclerView) page(drug, ProductListFragment.class).findViewById(R.id.recyclerView);
        assertEquals("Amoxivet 250 mg tablets", texts(products.getChildAt(0)).get(0));
        products.getChildAt(0).performClick();
        ProductShopReadActivity product = next(drug, ProductShopReadActivity.class);
        // Tapping a product opens the product screen with the item parcelled under
        // "tag-product-item".
        assertEquals("Amoxivet 250 mg tablets",
                ((ProductFeedItem) product.getIntent().getParcelableExtra("tag-product-item")).getName());
    }

    @Test
    public void theStarMarksTheDrugAndTheListPutsItUnderTheStarHeader() {
        MainActivity main = openHandbook();
        // the filter sheet opened and closed without Search leaves the list as it was
        main.findViewById(R.id.doseFilterButton).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        waitUntil("the classes", () -> ((Spinner) sheet.findViewById(R.id.therapeuticSpinner)).getCount() > 1);
        // Cancelling the sheet without Search leaves the list unfiltered.
        sheet.cancel();
        DrugReadActivity drug = openDrug(main, "Carprofen");
        ToggleButton star = (ToggleButton) drug.findViewById(R.id.starToggleButton);
        assertFalse(star.isChecked());

        star.performClick();
        assertTrue(star.isChecked());
        // The toggle flips at once; the server is polled for drug 2's detail until it reports the
        // favourite.
        waitUntil("the server to keep the favourite", () ->
                app().getComponent().apiService().getApi().getDrugDetail(2).blockingFirst().getDrugItem().isFavorite());

        drug.onBackPressed();
        assertTrue(drug.isFinishing());
        // The back press finishes the page with a result, which is handed to the main screen
        // through its shadow.
        shadowOf(main).receiveResult(drug.getIntent(), Activity.RESULT_OK, shadowOf(drug).getResultIntent());
        waitUntil("Carprofen under the star", () -> rows(main).subList(0, 3).equals(Arrays.asList("[ad]", "*", "Carprofen")));
        // Carprofen was the only drug under C, so its section is gone.
        assertFalse(rows(main).contains("C"));
    }
}
