/*
 * Tests the drug list on the main screen: section letters, the favourites header "*", the row that
 * holds the advertisement pager, listed first as "[ad]", search, the filter sheet, and reloading
 * after a failed load. The tests check the screen through rows, a top-down list of row labels, and
 * through items and choose, which read and set the filter spinners. Search and filters combine,
 * and Clear drops every filter at once. Several tests set up the server first, by starring drug 4,
 * stopping the backend or adding a class it cannot write out, and then check what the list makes
 * of that.
 */
package dorlara.com.ihnuzarx.vetlist.drugs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.ui.mainscreen.MainActivity;
import dorlara.com.ihnuzarx.vetlist.widget.progressbar.ProgressLayout;
import stubs.backend.BackendServer;
import stubs.backend.Seed;

/**
 * A 3000dp-tall screen lets every row of the list be laid out at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class DrugListTest extends DrugsHarness {
    /**
     * The full list with no favourites: the ad row, then each letter header followed by its drugs
     * in alphabetical order.
     */
    static final List<String> ALL = Arrays.asList("[ad]", "A", "Amoxicillin", "C", "Carprofen", "D", "Dexmedetomidine",
            "E", "Enrofloxacin", "F", "Fenbendazole", "I", "Insulin glargine", "Ivermectin", "M", "Maropitant", "Meloxicam",
            "P", "Phenobarbital", "Pimobendan");
    static final List<String> ALL_WITH_IVERMECTIN_STARRED = Arrays.asList("[ad]", "*", "Ivermectin", "A", "Amoxicillin",
            "C", "Carprofen", "D", "Dexmedetomidine", "E", "Enrofloxacin", "F", "Fenbendazole", "I", "Insulin glargine",
            "M", "Maropitant", "Meloxicam", "P", "Phenobarbital", "Pimobendan");

    @Test
    public void drugsStandUnderTheirLettersWithFavouritesFirstAndTheAdsOnTop() {
        signIn("vet@example.com", "vetpass1");
        // The favourite is set on the server directly, blocking until done, before the screen asks
        // for the list.
        app().getComponent().apiService().getApi().sendDrugFavorite(4, true).blockingFirst();
        // one network thread: the drugs, asked for first, come before the advertisements
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.single());
        try {
            MainActivity main = openHandbook();

            assertEquals(ALL_WITH_IVERMECTIN_STARRED, rows(main));
            ViewPager ads = (ViewPager) drugList(main).getChildAt(0).findViewById(R.id.viewpager);
            // The first row's pager holds three advertisements.
            assertEquals(3, ads.getAdapter().getCount());
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
    }

    /**
     * A 640dp screen is short enough for the list to scroll.
     */
    @Test
    @Config(qualifiers = "w400dp-h640dp")
    public void theLetterOfTheSectionInViewStaysOnTopWhileItsRowsScrollUnderIt() {
        MainActivity main = openHandbook();
        RecyclerView list = drugList(main);
        // Scrolling by Amoxicillin's top plus 5px puts its row first, partly under the top edge,
        // and takes the "A" header row off screen.
        list.scrollBy(0, row(main, "Amoxicillin").getTop() + 5);
        assertEquals("Amoxicillin", rows(main).get(0));

        // drawn as the window draws it, the last text, over the rows, is the section's letter
        List<String> texts = new ArrayList<>();
        // This Canvas records every drawText; getClipBounds reports the whole list so nothing is
        // skipped as out of view.
        list.draw(new Canvas() {
            @Override public boolean getClipBounds(Rect bounds) {
                bounds.set(0, 0, list.getWidth(), list.getHeight());
                return true;
            }

            @Override public void drawText(CharSequence text, int start, int end, float x, float y, Paint paint) {
                texts.add(text.subSequence(start, end).toString());
            }
        });
        // The header is drawn after the rows, so the last text drawn is the pinned letter "A".
        assertEquals("A", texts.get(texts.size() - 1));
    }

    @Test
    public void aWordInTheSearchBoxKeepsTheDrugsWhoseNamesHoldIt() {
        MainActivity main = openHandbook();
        EditText search = (EditText) main.findViewById(R.id.drugSearchByWordEditText);

        search.setText("VET");
        // The upper-case "VET" still matches, so the search ignores case; Enrofloxacin dropping
        // out marks the result as applied.
        waitUntil("the search result", () -> !rows(main).contains("Enrofloxacin"));
        assertEquals(Arrays.asList("[ad]", "A", "Amoxicillin", "C", "Carprofen", "D", "Dexmedetomidine",
                "I", "Insulin glargine", "M", "Maropitant", "Meloxicam", "P", "Phenobarbital"), rows(main));

        search.setText("");
        waitUntil("all drugs back", () -> rows(main).equals(ALL));
    }

    @Test
    public void theFilterSheetNarrowsTheListAndClearBringsItBack() {
        MainActivity main = openHandbook();
        ImageButton filterButton = (ImageButton) main.findViewById(R.id.doseFilterButton);
        filterButton.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        Spinner therapeutic = (Spinner) sheet.findViewById(R.id.therapeuticSpinner);
        Spinner pet = (Spinner) sheet.findViewById(R.id.petSpinner);
        waitUntil("the classes and animals", () -> therapeutic.getCount() > 1 && pet.getCount() > 1);
        assertEquals(Arrays.asList("All Therapeutic Class", "Antibiotics", "Anticonvulsants", "Antiemetics",
                "Antiparasitics", "Cardiovascular drugs", "Hormones", "NSAIDs", "Sedatives and analgesics"), items(therapeutic));
        assertEquals(Arrays.asList("All Animal Type", "Dogs", "Cats", "Pocket pets", "Fish", "Reptiles", "Ruminant",
                "Horses", "Avian", "Swine"), items(pet));
        View search = sheet.findViewById(R.id.searchFilterTextView);
        // Search stays invisible until a filter is chosen.
        assertEquals(View.INVISIBLE, search.getVisibility());

        choose(therapeutic, "NSAIDs");
        search.performClick();
        waitUntil("the NSAIDs", () -> rows(main).equals(Arrays.asList("[ad]", "C", "Carprofen", "M", "Meloxicam")));
        assertFalse(sheet.isShowing());
        // The filter icon switches to its active drawable, compared through the resource it was
        // created from.
        assertEquals(R.drawable.ic_tint_drug_filter_active, shadowOf(filterButton.getDrawable()).getCreatedFromResId());

        filterButton.performClick();
        sheet.findViewById(R.id.clearFilterTextView).performClick();
        waitUntil("all drugs back", () -> rows(main).equals(ALL));
        assertEquals(R.drawable.ic_tint_drug_filter, shadowOf(filterButton.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void searchMatchesAnyOfTheNamesIgnoringCaseAndLeadsWithTheWordsLetter() {
        signIn("vet@example.com", "vetpass1");
        app().getComponent().apiService().getApi().sendDrugFavorite(4, true).blockingFirst();
        // Only create and start run, so the list has not loaded yet when the word is typed.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent())
                .create().start();
        MainActivity main = controller.get();
        EditText search = (EditText) main.findViewById(R.id.drugSearchByWordEditText);

        // the trade name alone, typed before the list has come
        search.setText("amoxi-TAB");
        controller.postCreate(null).resume().visible();
        // The word typed before the load still applies once the list arrives.
        waitUntil("Amoxicillin alone", () -> rows(main).equals(Arrays.asList("[ad]", "A", "Amoxicillin")));
        // the recommended trade name alone
        search.setText("MELOX-vet");
        waitUntil("Meloxicam alone", () -> rows(main).equals(Arrays.asList("[ad]", "M", "Meloxicam")));

        // favourites stay first, the section of the word's first letter comes next
        search.setText("m");
        // The favourite Ivermectin stays first, the M section comes next, and the other matching
        // sections follow in letter order.
        waitUntil("the m drugs", () -> rows(main).equals(Arrays.asList("[ad]", "*", "Ivermectin", "M", "Maropitant",
                "Meloxicam", "A", "Amoxicillin", "D", "Dexmedetomidine", "P", "Pimobendan")));

        // no match: the empty view instead of the list, until the box is cleared
        search.setText("zzz");
        // With no match, the empty layout replaces the feed until the box is cleared.
        waitUntil("the empty view", () -> main.findViewById(R.id.emptyLayout).isShown());
        assertFalse(main.findViewById(R.id.feedLayout).isShown());
        search.setText("");
        waitUntil("all drugs back", () -> rows(main).equals(ALL_WITH_IVERMECTIN_STARRED));
        assertFalse(main.findViewById(R.id.emptyLayout).isShown());
        assertTrue(main.findViewById(R.id.feedLayout).isShown());
    }

    @Test
    public void filtersCombineWithEachOtherAndTheSearchAndClearResetsThemAll() {
        MainActivity main = openHandbook();
        main.findViewById(R.id.doseFilterButton).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        Spinner therapeutic = (Spinner) sheet.findViewById(R.id.therapeuticSpinner);
        Spinner major = (Spinner) sheet.findViewById(R.id.majorSpinner);
        Spinner pet = (Spinner) sheet.findViewById(R.id.petSpinner);
        waitUntil("the classes and animals", () -> therapeutic.getCount() > 1 && pet.getCount() > 1);
        // The indication spinner has 12 entries, its "All" entry included.
        assertEquals(12, major.getCount());

        // a class narrows the indications to its own; with an animal both must hold
        choose(therapeutic, "Antibiotics");
        // Choosing a class narrows the indications to that class's own.
        waitUntil("the antibiotics' indications", () -> items(major).equals(Arrays.asList("All Major Indication",
                "Bacterial infections", "Urinary tract infections")));
        choose(pet, "Avian");
        sheet.findViewById(R.id.searchFilterTextView).performClick();
        // Class and animal must both hold, which leaves only Enrofloxacin.
        waitUntil("Enrofloxacin alone", () -> rows(main).equals(Arrays.asList("[ad]", "E", "Enrofloxacin")));

        // an indication across classes, with a word in the search box
        main.findViewById(R.id.doseFilterButton).performClick();
        choose(therapeutic, "All Therapeutic Class");
        choose(pet, "All Animal Type");
        // Resetting the class brings back all 12 indications.
        waitUntil("all indications", () -> major.getCount() == 12);
        choose(major, "Pain");
        sheet.findViewById(R.id.searchFilterTextView).performClick();
        waitUntil("the pain drugs", () -> rows(main).equals(Arrays.asList("[ad]", "C", "Carprofen", "D", "Dexmedetomidine",
                "M", "Meloxicam")));
        ((EditText) main.findViewById(R.id.drugSearchByWordEditText)).setText("melox");
        // The search word narrows within the filtered list.
        waitUntil("Meloxicam alone", () -> rows(main).equals(Arrays.asList("[ad]", "M", "Meloxicam")));
        ((EditText) main.findViewById(R.id.drugSearchByWordEditText)).setText("");

        // Clear drops every filter: the whole list, the first entries, all indications, no Search or Clear
        main.findViewById(R.id.doseFilterButton).performClick();
        sheet.findViewById(R.id.clearFilterTextView).performClick();
        waitUntil("all drugs back", () -> rows(main).equals(ALL));
        assertFalse(sheet.isShowing());
        main.findViewById(R.id.doseFilterButton).performClick();
        waitUntil("the sheet", () -> sheet.isShowing());
        // After Clear, each spinner is back on its "All" entry, and Search and Clear are both
        // hidden.
        assertEquals(Arrays.asList("All Therapeutic Class", "All Major Indication", "All Animal Type"), Arrays.asList(
                therapeutic.getSelectedItem(), major.getSelectedItem(), pet.getSelectedItem()));
        assertEquals(12, major.getCount());
        assertEquals(View.INVISIBLE, sheet.findViewById(R.id.searchFilterTextView).getVisibility());
        assertEquals(View.INVISIBLE, sheet.findViewById(R.id.clearFilterTextView).getVisibility());
    }

    @Test
    public void aListThatFailedToLoadIsAskedForAgainWhenTheScreenComesBack() {
        signIn("vet@example.com", "vetpass1");
        // With the backend stopped, the first load fails; the progress layout stops refreshing
        // when it does.
        backend.stop();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        MainActivity main = controller.get();
        ProgressLayout progress = (ProgressLayout) main.findViewById(R.id.progressLayout);
        waitUntil("the failed load", () -> !progress.isRefreshing());

        // The backend field is set to the restarted server on the default port.
        backend = BackendServer.start(BackendServer.DEFAULT_PORT);
        // Pausing and resuming makes the screen ask for the list again.
        controller.pause().resume();
        waitUntil("the drug list", () -> rows(main).equals(ALL));
        assertFalse(progress.isRefreshing());
    }

    @Test
    public void withoutTheClassesAnAnimalStillFiltersAndClears() throws Exception {
        // a class the server can't write out: asking for the classes fails
        Seed.Therapeutic broken = new Seed.Therapeutic();
        broken.id = 999;
        broken.majorIndications = null;
        store().data.therapeuticClasses.add(broken);

        MainActivity main = openHandbook();
        main.findViewById(R.id.doseFilterButton).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        Spinner pet = (Spinner) sheet.findViewById(R.id.petSpinner);
        waitUntil("the animals", () -> pet.getCount() > 1);
        // With the classes failed, the class spinner has no entries at all, not even its "All"
        // entry.
        assertEquals(0, ((Spinner) sheet.findViewById(R.id.therapeuticSpinner)).getCount());

        choose(pet, "Avian");
        sheet.findViewById(R.id.searchFilterTextView).performClick();
        waitUntil("the avian drugs", () -> !rows(main).contains("Carprofen"));
        main.findViewById(R.id.doseFilterButton).performClick();
        sheet.findViewById(R.id.clearFilterTextView).performClick();
        waitUntil("all drugs back", () -> rows(main).equals(ALL));
    }

    /** Picks the entry as a tap in the spinner's list does, and lets the sheet lay out so the choice is reported. */
    static void choose(Spinner spinner, String entry) {
        int index = items(spinner).indexOf(entry);
        // The failure message lists the spinner's entries.
        assertTrue(entry + " in " + items(spinner), index >= 0);
        spinner.setSelection(index);
        // The selection is reported only after layout, so the helper waits until it reads back.
        waitUntil(entry + " chosen", () -> entry.equals(spinner.getSelectedItem()));
    }

    static List<String> items(Spinner spinner) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) out.add(String.valueOf(spinner.getItemAtPosition(i)));
        return out;
    }
}
