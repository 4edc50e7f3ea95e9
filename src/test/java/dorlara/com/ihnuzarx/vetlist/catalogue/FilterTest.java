/*
 * Walks through filtering the catalogue: a type tile leads to a filtered list, then the category
 * picker and a sub-category, then the pet drawer narrowing to cats. The back key first shuts that
 * drawer. A second test fills in the filter sheet of the Product Info list and checks both the
 * extras it sends and the list those extras produce.
 */
package dorlara.com.ihnuzarx.vetlist.catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.ui.mainscreen.MainActivity;
import dorlara.com.ihnuzarx.vetlist.ui.product.ProductCategoryActivity;
import dorlara.com.ihnuzarx.vetlist.ui.product.ProductCategoryFilterActivity;
import dorlara.com.ihnuzarx.vetlist.ui.product.ProductListFragment;
import dorlara.com.ihnuzarx.vetlist.widget.petradiobutton.PetRadioButton;

/** Job 20: filtering the catalogue by type, category, sub-category and animal. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class FilterTest extends CatalogueHarness {

    @Test
    public void typeTileCategoryAndAnimalFilterTheProducts() {
        MainActivity main = openProductTab("std@example.com", "stdpass1");
        View info = fragment(main, ProductListFragment.class).getView();
        waitUntil("the type tiles", () -> texts(info).contains("FOOD"));
        // The FOOD tile opens a filter screen limited to food, titled FOOD, with no category
        // chosen yet.
        clickText(info, "FOOD");

        ProductCategoryFilterActivity filter = next(main, ProductCategoryFilterActivity.class);
        RecyclerView list = filter.findViewById(R.id.recyclerView);
        waitUntil("the food", () -> rows(list).contains("Renal Care dry food for cats 2 kg"));
        // Only the three food products come in, each under its single-letter header.
        assertEquals(Arrays.asList("A", "Adult Daily dry food for dogs 15 kg", "H", "Hypoallergenic diet for dogs 7 kg",
                "R", "Renal Care dry food for cats 2 kg"), rows(list));
        assertEquals("FOOD", ((Toolbar) filter.findViewById(R.id.toolbar)).getTitle());
        assertEquals("All Categories / All Sub Categories", ((TextView) filter.findViewById(R.id.categoryFilterTextView)).getText().toString());

        filter.findViewById(R.id.categoryFilterTextView).performClick();
        ProductCategoryActivity categories = next(filter, ProductCategoryActivity.class);
        RecyclerView categoryList = categories.findViewById(R.id.recyclerView);
        waitUntil("the food categories", () -> rows(categoryList).size() == 2);
        // The first row counts every food product. The Pet Food row holds its sub-categories
        // inline, and their counts of 1 and 2 add up to the category's 3.
        assertEquals(Arrays.asList("All Categories (3)", "Pet Food (3) | All Sub Categories (3) | Dry Food (1) | Prescription Diets (2)"),
                rows(categoryList));
        // The tap climbs from the sub-category text to its clickable parent, which starts a fresh
        // filter screen from the category picker.
        clickText(categoryList, "Prescription Diets (2)");

        ProductCategoryFilterActivity diets = next(categories, ProductCategoryFilterActivity.class);
        RecyclerView dietList = diets.findViewById(R.id.recyclerView);
        waitUntil("the diets", () -> rows(dietList).contains("Renal Care dry food for cats 2 kg"));
        assertEquals(Arrays.asList("H", "Hypoallergenic diet for dogs 7 kg", "R", "Renal Care dry food for cats 2 kg"), rows(dietList));
        // The label now names the chosen category and sub-category in place of the defaults.
        assertEquals("Pet Food / Prescription Diets", ((TextView) diets.findViewById(R.id.categoryFilterTextView)).getText().toString());

        diets.findViewById(R.id.petFilterButton).performClick();
        idle(500);
        // tap sends a touch down and up rather than performClick, so the radio button gets it as
        // it would from a finger; the list then drops the dog diet.
        tap(diets.findViewById(R.id.petCatsRadioButton));
        waitUntil("the cats' diet alone", () -> rows(dietList).equals(Arrays.asList("R", "Renal Care dry food for cats 2 kg")));

        // back shuts an open filter drawer and stays; with the drawer shut it leaves
        diets.findViewById(R.id.petFilterButton).performClick();
        // The drawer is opened again so that the first back press has something to shut.
        idle(500);
        diets.onBackPressed();
        idle(500);
        assertFalse(((DrawerLayout) diets.findViewById(R.id.drawerLayout)).isDrawerOpen(Gravity.END));
        assertFalse(diets.isFinishing());
        diets.onBackPressed();
        assertTrue(diets.isFinishing());
    }

    @Test
    public void filterSheetOffersSearchAndClearOnlyAfterAChoiceAndSendsIt() {
        MainActivity main = openProductTab("std@example.com", "stdpass1");
        View info = fragment(main, ProductListFragment.class).getView();
        // A-Z showing means the list has loaded before the filter button is tapped.
        waitUntil("the list", () -> texts(info).contains("A-Z"));
        info.findViewById(R.id.productFilterButton).performClick();
        idle(500);
        // The filter button shows a dialog, read back as the latest one Robolectric recorded.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        View search = sheet.findViewById(R.id.searchFilterTextView);
        View clear = sheet.findViewById(R.id.clearFilterTextView);
        // Before any choice, search and clear are INVISIBLE rather than GONE, so they keep their
        // space.
        assertEquals(View.INVISIBLE, search.getVisibility());
        assertEquals(View.INVISIBLE, clear.getVisibility());

        sheet.findViewById(R.id.productTypeFoodRadioButton).performClick();
        idle(200);
        assertEquals(View.VISIBLE, search.getVisibility());
        assertEquals(View.VISIBLE, clear.getVisibility());
        // Clear drops the food choice and hides both actions again, so search is offered only
        // while something is chosen.
        clear.performClick();
        idle(200);
        assertEquals(View.INVISIBLE, search.getVisibility());
        assertEquals(View.INVISIBLE, clear.getVisibility());

        sheet.findViewById(R.id.productTypeFoodRadioButton).performClick();
        Spinner pets = sheet.findViewById(R.id.productPetSpinner);
        // The pet spinner fills only after the type is chosen; position 2 holds Cats.
        waitUntil("the pet types", () -> pets.getAdapter().getCount() > 2);
        assertEquals("Cats", pets.getAdapter().getItem(2));
        // With the harness's real spinner selection, a change is reported on a layout pass, so
        // each setSelection is followed by idle before the next step.
        pets.setSelection(2);
        idle(200);
        // a category, one of its sub-categories, then all of them again: the category stays
        Spinner categories = sheet.findViewById(R.id.productCategorySpinner);
        Spinner subCategories = sheet.findViewById(R.id.productSubCategorySpinner);
        waitUntil("the categories", () -> categories.getAdapter().getCount() > 1);
        assertEquals("Pet Food", categories.getAdapter().getItem(1));
        categories.setSelection(1);
        idle(200);
        // Choosing Pet Food fills the sub-category spinner with that category's entries.
        assertEquals("Dry Food", subCategories.getAdapter().getItem(1));
        subCategories.setSelection(1);
        idle(200);
        // Going back to all sub-categories must keep Pet Food as the category, which the slug sent
        // below checks.
        subCategories.setSelection(0);
        idle(200);
        search.performClick();
        idle(200);
        assertFalse(sheet.isShowing());
        Intent sent = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductCategoryFilterActivity.class.getName(), sent.getComponent().getClassName());
        // The food choice is sent as type 3 and Cats as pet type id 2; with all sub-categories
        // chosen, only the category slug is checked.
        assertEquals(3, sent.getIntExtra("tag-product-type", 0));
        assertEquals(2, sent.getIntExtra("tag-product-pet-type-id", 0));
        assertEquals("pet-food", sent.getStringExtra("tag-product-category-slug"));
        assertEquals("catalog", sent.getStringExtra("tag-product-show-type"));

        // A filter screen started with exactly the sent intent shows only the cats' food and comes
        // up with the cats button already checked.
        ProductCategoryFilterActivity filter = start(ProductCategoryFilterActivity.class, sent);
        RecyclerView list = filter.findViewById(R.id.recyclerView);
        waitUntil("the cats' food", () -> rows(list).equals(Arrays.asList("R", "Renal Care dry food for cats 2 kg")));
        assertTrue(((PetRadioButton) filter.findViewById(R.id.petCatsRadioButton)).isChecked());
    }
}
