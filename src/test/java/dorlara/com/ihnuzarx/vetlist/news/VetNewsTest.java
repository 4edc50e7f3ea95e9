/*
 * Checks the Vet News tab of MainActivity for two accounts and the paging of one category list.
 * Each test signs in, starts MainActivity and taps the Vet News item through
 * NewsScreens.openVetNews. It then works on tabs and rows with the NewsScreens helpers, which idle
 * the main looper after every tap. The vet account sees six category tabs; the other account sees
 * four, missing Promotion and the fifth tab. Opening an article passes through a parcel round
 * trip, so its intent is read the way Android would deliver it.
 */
package dorlara.com.ihnuzarx.vetlist.news;

import static dorlara.com.ihnuzarx.vetlist.news.NewsScreens.nextDelivered;
import static dorlara.com.ihnuzarx.vetlist.news.NewsScreens.openTab;
import static dorlara.com.ihnuzarx.vetlist.news.NewsScreens.openVetNews;
import static dorlara.com.ihnuzarx.vetlist.news.NewsScreens.row;
import static dorlara.com.ihnuzarx.vetlist.news.NewsScreens.rowTitles;
import static dorlara.com.ihnuzarx.vetlist.news.NewsScreens.tabTitles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import dorlara.com.ihnuzarx.vetlist.AppHarness;
import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.ui.article.ContentReadActivity;
import dorlara.com.ihnuzarx.vetlist.ui.mainscreen.MainActivity;

/** Job 16: the Vet News tab, one list per category. */
@RunWith(RobolectricTestRunner.class)
public class VetNewsTest extends AppHarness {

    @Test
    public void vetReadsTheCategoriesAndOpensAnArticle() {
        signIn("vet@example.com", "vetpass1");
        MainActivity main = start(MainActivity.class, new Intent());
        TabLayout tabs = openVetNews(main);
        assertEquals(Arrays.asList("Promotion", "สัมมนา", "วิชาการ", "CE News", "ผลิตภัณฑ์", "Vet news"), tabTitles(tabs));

        // Index 4 is the fifth tab. openTab clicks that child of the tab strip and returns the
        // view of the pager fragment at the same index.
        RecyclerView list = openTab(main, tabs, 4).findViewById(R.id.recyclerView);
        // Two rows: row 0 holds an advertisement ViewPager, and row 1 is the only article in this
        // category.
        waitUntil("the ads and the product news", () -> list.getAdapter().getItemCount() == 2);
        assertTrue(row(list, 0).findViewById(R.id.viewpager) != null);
        View card = row(list, 1);
        assertEquals("ผลิตภัณฑ์ใหม่: Pimoheart 5 mg", ((TextView) card.findViewById(R.id.titleTextView)).getText().toString());

        card.performClick();
        // nextDelivered first asserts the started class, then rebuilds the intent from a parcel,
        // so extras that do not survive parcelling make the screen fail here.
        ContentReadActivity article = nextDelivered(main, ContentReadActivity.class);
        assertEquals("Siam Animal Health", ((TextView) article.findViewById(R.id.toolbarTitleTextView)).getText().toString());
        // The article opened from this card has four content rows.
        assertEquals(4, ((RecyclerView) article.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void otherUsersGetNoPromotionOrProductsTab() {
        signIn("std@example.com", "stdpass1");
        MainActivity main = start(MainActivity.class, new Intent());
        assertEquals(Arrays.asList("สัมมนา", "วิชาการ", "CE News", "Vet news"), tabTitles(openVetNews(main)));
    }

    @Test
    public void pagesLoadUpToTheLastAndPullToRefreshStartsAgain() throws Exception {
        signIn("vet@example.com", "vetpass1");
        MainActivity main = start(MainActivity.class, new Intent());
        // Index 5 is the last tab, "Vet news".
        View page = openTab(main, openVetNews(main), 5);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        SwipeRefreshLayout swipe = page.findViewById(R.id.swipeRefreshLayout);

        // 11 Vet news articles: a page of 10, then the last one; the ads stay on top.
        waitUntil("both pages", () -> list.getAdapter().getItemCount() == 12);
        List<String> titles = rowTitles(list);
        assertEquals("Rabies vaccination campaign starts in Bangkok", titles.get(1));
        assertEquals("Avian influenza surveillance continues", titles.get(11));
        // Waiting for the refresh indicator to stop and re-checking 12 (1 ad row + 10 + 1) shows
        // that loading ends after the short second page rather than asking for a third.
        waitUntil("the list to settle", () -> !swipe.isRefreshing());
        assertEquals(12, list.getAdapter().getItemCount());

        // The list is put back at its top before the pull.
        list.scrollToPosition(0);
        pullToRefresh(swipe);
        // This is asserted without waiting: the pull clears the adapter to zero at once, before
        // anything reloads.
        assertEquals(0, list.getAdapter().getItemCount());
        waitUntil("the list to load again", () -> !swipe.isRefreshing() && list.getAdapter().getItemCount() == 12);
        // The reloaded titles must match the first load in order, so the refresh starts again from
        // page one instead of appending to the old rows.
        assertEquals(titles, rowTitles(list));
        assertEquals(View.GONE, page.findViewById(R.id.emptyLayout).getVisibility());
    }
}
