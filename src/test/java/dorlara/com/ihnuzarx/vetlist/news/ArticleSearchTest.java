/*
 * Checks that the search action on the Vet News tab starts SearchArticleActivity with its
 * SearchView expanded, and that each ACTION_SEARCH intent sent to that running activity replaces
 * its result list. Robolectric records started activities without running them, so the recorded
 * intent is built into a real activity through an ActivityController. The same controller then
 * delivers new intents to that one instance. Results load asynchronously, so each check waits on
 * the list before asserting.
 */
package dorlara.com.ihnuzarx.vetlist.news;

import static dorlara.com.ihnuzarx.vetlist.news.NewsScreens.openVetNews;
import static dorlara.com.ihnuzarx.vetlist.news.NewsScreens.rowTitles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import dorlara.com.ihnuzarx.vetlist.AppHarness;
import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.ui.article.SearchArticleActivity;
import dorlara.com.ihnuzarx.vetlist.ui.mainscreen.MainActivity;

/** Job 17: searching articles from the Vet News tab. */
@RunWith(RobolectricTestRunner.class)
public class ArticleSearchTest extends AppHarness {

    @Test
    public void searchIconOpensSearchAndEachSearchIntentListsItsArticles() {
        signIn("vet@example.com", "vetpass1");
        MainActivity main = start(MainActivity.class, new Intent());
        openVetNews(main);
        // openVetNews runs first, so the menu clicked is the one shown with the Vet News tab.
        shadowOf(main).clickMenuItem(R.id.action_search);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchArticleActivity.class.getName(), started.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so the menu's action view
        // exists before it is looked up.
        ActivityController<SearchArticleActivity> controller = Robolectric.buildActivity(SearchArticleActivity.class, started).setup();
        SearchArticleActivity search = controller.get();
        SearchView searchView = search.findViewById(R.id.action_search);
        assertFalse(searchView.isIconified());

        // A submitted query comes back to the (singleTop) screen as Android's ACTION_SEARCH intent.
        controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "dogs"));
        // The null check covers the moments before the list view exists. Of the six rows, the
        // first has no titleTextView, so rowTitles gives "" for it and five matching article
        // titles follow.
        waitUntil("the results", () -> list(search) != null && list(search).getAdapter().getItemCount() == 6);
        assertEquals(Arrays.asList("", "Rabies vaccination campaign starts in Bangkok", "New guidelines for canine parvovirus treatment",
                "Heat stroke in dogs: warning signs for owners", "Leptospirosis cases after the rainy season", "Pet dental care month"), rowTitles(list(search)));

        // A word no article has gives an empty list and the empty layout.
        controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "zebra"));
        waitUntil("the empty layout", () -> search.findViewById(R.id.emptyLayout).getVisibility() == View.VISIBLE);
        // With no match the adapter still reports one item, the same untitled first row, while
        // emptyLayout is shown.
        assertEquals(1, list(search).getAdapter().getItemCount());
    }

    /**
     * The list is looked up again on every call, so the wait lambdas see whatever view the
     * activity currently holds.
     */
    private static RecyclerView list(SearchArticleActivity search) {
        return search.findViewById(R.id.recyclerView);
    }
}
