/*
 * Drives product search from the product tab: a click on the list's search field opens
 * ProductSearchActivity, whose list first shows every product. Typing in the FloatingSearchView's
 * bar fills its suggestion list only after a delay. Picking a suggestion, or pressing Enter,
 * narrows the list to the matching rows, each group under its letter header. A one-letter search
 * reloads the full list with that letter's group first, including rows that arrive only after
 * scrolling loads a second page. The screen helpers (openProductTab, fragment, next, waitUntil,
 * rows, idle, clickText, scrollToEnd, texts) come from CatalogueHarness.
 */
package dorlara.com.ihnuzarx.vetlist.catalogue;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.widget.EditText;

import com.arlib.floatingsearchview.FloatingSearchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.ui.mainscreen.MainActivity;
import dorlara.com.ihnuzarx.vetlist.ui.product.ProductListFragment;
import dorlara.com.ihnuzarx.vetlist.ui.product.ProductSearchActivity;

/** Job 22a: product search with suggestions. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class SearchTest extends CatalogueHarness {

    @Test
    public void typingSuggestsAndSubmittingListsTheMatches() {
        // The whole unfiltered list has to be loaded before searching, so that each later equality
        // check on the rows starts from a known list.
        MainActivity main = openProductTab("std@example.com", "stdpass1");
        fragment(main, ProductListFragment.class).getView().findViewById(R.id.searchEditText).performClick();
        ProductSearchActivity search = next(main, ProductSearchActivity.class);
        assertEquals("Product Info", search.<Toolbar>findViewById(R.id.toolbar).getTitle());
        FloatingSearchView searchView = search.findViewById(R.id.floatingSearchView);
        RecyclerView list = fragment(search, ProductListFragment.class).getView().findViewById(R.id.recyclerView);
        waitUntil("the whole list", () -> rows(list).contains("Carpro-Tab 50 mg"));

        EditText input = searchView.findViewById(com.arlib.floatingsearchview.R.id.search_bar_text);
        input.requestFocus();
        input.setText("spot");
        // Half a second after typing, the suggestions are still empty, so suggestions do not
        // appear the moment text is set.
        idle(500);
        assertEquals(suggestions(searchView), Arrays.asList());
        // Compared as sets because the test fixes which two suggestions appear, not the order they
        // come in.
        waitUntil("the suggestions", () -> new HashSet<>(suggestions(searchView)).equals(new HashSet<>(Arrays.asList(
                "SpotGuard flea and tick drops for dogs", "SpotGuard flea and tick drops for cats"))));
        clickText(searchView, "SpotGuard flea and tick drops for cats");
        // The rows include the letter header "S" as their own row, so an exact match is the header
        // plus one product.
        waitUntil("the match", () -> rows(list).equals(Arrays.asList("S", "SpotGuard flea and tick drops for cats")));

        input.requestFocus();
        input.setText("enro");
        // Enter submits the typed text directly, with no suggestion picked.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitUntil("the match", () -> rows(list).equals(Arrays.asList("E", "Enroflox 50 mg tablets")));

        // the second page's S products go to the top, where the letter searched for leads
        input.setText("s");
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitUntil("the first page", () -> rows(list).contains("Melox-Vet oral suspension 1.5 mg/ml"));
        // The rows from the second page appear only after scrolling to the end of the list, which
        // is why the next wait checks for a product from that page.
        scrollToEnd(list);
        waitUntil("the second page", () -> rows(list).contains("Pimoheart 5 mg chewable tablets"));
        // The three S products lead under their header, then the other letters follow in order A,
        // C, D, E, F, H, I, M, P, R, each with its own header row.
        assertEquals(Arrays.asList("S", "Spay surgical instrument set", "SpotGuard flea and tick drops for cats",
                "SpotGuard flea and tick drops for dogs", "A", "Adult Daily dry food for dogs 15 kg", "Amoxivet 250 mg tablets",
                "C", "Carpro-Tab 50 mg", "D", "Digital pet thermometer", "E", "Enroflox 50 mg tablets", "F", "Fenbenda oral paste",
                "H", "Hypoallergenic diet for dogs 7 kg", "I", "Insulvet 40 U/ml", "Ivermax 1% injection",
                "M", "Melox-Vet oral suspension 1.5 mg/ml", "P", "Pet blood glucose meter", "Pimoheart 5 mg chewable tablets",
                "R", "Renal Care dry food for cats 2 kg"), rows(list));

        // After clearing the text and idling 2.5 seconds, the suggestion list must be empty rather
        // than still showing the last matches.
        input.setText("");
        idle(2500);
        assertEquals(Arrays.asList(), suggestions(searchView));
    }

    /** The suggestion texts the search view shows. */
    static List<String> suggestions(FloatingSearchView searchView) {
        // The suggestion list is a RecyclerView inside the FloatingSearchView, found by the
        // library's own view id, and texts reads its rows.
        RecyclerView suggestions = searchView.findViewById(com.arlib.floatingsearchview.R.id.suggestions_list);
        return texts(suggestions);
    }
}
