/*
 * Checks the companies list reached from the Product tab's strip, and a company's page with its
 * contact details, product tabs and actions. It also checks the search limited to one company. One
 * test adds companies to the backend store and pulls to refresh while a next page is held back, to
 * show that the stale page is dropped. Company pages are also opened straight from a JSON company
 * item, to check which type tabs appear.
 */
package dorlara.com.ihnuzarx.vetlist.catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.core.models.item.product.ProductCompanyItem;
import dorlara.com.ihnuzarx.vetlist.ui.mainscreen.MainActivity;
import dorlara.com.ihnuzarx.vetlist.ui.product.ProductCompanyActivity;
import dorlara.com.ihnuzarx.vetlist.ui.product.ProductCompanyListActivity;
import dorlara.com.ihnuzarx.vetlist.ui.product.ProductListFragment;
import dorlara.com.ihnuzarx.vetlist.ui.product.ProductSearchActivity;
import stubs.backend.Seed;
import stubs.backend.Store;

/** Job 21: the companies list and a company's page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class CompaniesTest extends CatalogueHarness {

    /** On a short screen the five companies overflow it, so the user scrolls to reach the last. */
    @Test
    @Config(qualifiers = "w400dp-h300dp")
    public void companiesListOpensACompanyPageWithItsContactsAndProducts() {
        MainActivity main = openProductTab("std@example.com", "stdpass1");
        View info = fragment(main, ProductListFragment.class).getView();
        RecyclerView catalogue = info.findViewById(R.id.recyclerView);
        // The strip row's texts join as "Companies | More"; waiting on that row means it is bound
        // and can be scrolled to.
        waitUntil("the company strip", () -> rows(catalogue).contains("Companies | More"));
        // To the strip's top: the tiles above it take their height as they come in.
        ((LinearLayoutManager) catalogue.getLayoutManager()).scrollToPositionWithOffset(rows(catalogue).indexOf("Companies | More"), 0);
        idle(100);
        // Tapping More starts the companies list activity, which is then picked up from the main
        // screen.
        clickText(info, "More");

        ProductCompanyListActivity companies = next(main, ProductCompanyListActivity.class);
        RecyclerView list = companies.findViewById(R.id.recyclerView);
        // Five rows come in before any scroll, and scrolling to the end below must not add more.
        waitUntil("the companies", () -> rows(list).size() == 5);
        scrollToEnd(list);
        idle(1000);
        List<String> rows = rows(list);
        assertEquals(5, rows.size());
        // Each row reads "name | address"; the first and last rows pin the order of the list.
        assertEquals("Andaman Bio Co., Ltd. | 5 Rasada Road, Mueang, Phuket 83000", rows.get(0));
        assertEquals("Siam Animal Health Co., Ltd. | 88 Silom Road, Bang Rak, Bangkok 10500", rows.get(4));

        clickRow(list, rows.get(4));
        ProductCompanyActivity company = next(companies, ProductCompanyActivity.class);
        assertEquals("Siam Animal Health Co., Ltd.", ((TextView) company.findViewById(R.id.companyNameTextView)).getText().toString());
        // The arrow expands the collapsed contact block. texts counts only shown views, so the
        // address, phone, email and site are found only after the block opens.
        company.findViewById(R.id.arrowDropDownImageView).performClick();
        idle(500);
        assertTrue(texts(company.findViewById(R.id.collapseLayout)).containsAll(Arrays.asList(
                "88 Silom Road, Bang Rak, Bangkok 10500", "022345678", "contact@siamanimalhealth.example", "http://siamanimalhealth.example")));

        TabLayout tabs = company.findViewById(R.id.tabLayout);
        // This company sells only drugs, so it gets one DRUG tab and the tab bar stays hidden.
        assertEquals(1, tabs.getTabCount());
        assertEquals("DRUG", tabs.getTabAt(0).getText());
        assertFalse(tabs.isShown());
        RecyclerView drugs = fragment(company, ProductListFragment.class).getView().findViewById(R.id.recyclerView);
        waitUntil("the company's drugs", () -> rows(drugs).size() == 3);
        // The company's product rows carry no letter headers and show the company name after the
        // product name.
        assertTrue(rows(drugs).get(0).startsWith("Amoxivet 250 mg tablets | Siam Animal Health Co., Ltd."));
        assertTrue(rows(drugs).get(2).startsWith("Ivermax 1% injection"));

        company.findViewById(R.id.telImageView).performClick();
        Intent dial = shadowOf(company).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:022345678", dial.getDataString());
        company.findViewById(R.id.emailImageView).performClick();
        // The email tap starts an intent that wraps the ACTION_SEND intent under EXTRA_INTENT, so
        // the send intent is read from there.
        Intent mail = shadowOf(company).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals(Arrays.asList("contact@siamanimalhealth.example"), Arrays.asList(mail.getStringArrayExtra(Intent.EXTRA_EMAIL)));

        shadowOf(company).clickMenuItem(R.id.action_search);
        ProductSearchActivity search = next(company, ProductSearchActivity.class);
        // The search screen is limited to the company and named in its title. Its results come
        // back with letter headers and list only that company's three products.
        assertEquals("Search in Siam Animal Health Co., Ltd.", search.<android.support.v7.widget.Toolbar>findViewById(R.id.toolbar).getTitle());
        RecyclerView found = fragment(search, ProductListFragment.class).getView().findViewById(R.id.recyclerView);
        waitUntil("the company's products", () -> rows(found).contains("Ivermax 1% injection"));
        assertEquals(Arrays.asList("A", "Amoxivet 250 mg tablets", "C", "Carpro-Tab 50 mg", "I", "Ivermax 1% injection"), rows(found));
    }

    /** Pulled down while the next page is on its way: that page belongs to the old list and is dropped. */
    @Test
    @Config(qualifiers = "w400dp-h300dp")
    public void pullingDownWhileTheNextPageLoadsListsEachCompanyOnce() throws Exception {
        signIn("std@example.com", "stdpass1");
        Store store = store();
        // Six more companies with one product each bring the list to eleven, so a first page of
        // ten leaves one company for a second page.
        for (int i = 1; i <= 6; i++) {
            Seed.Company company = new Seed.Company();
            company.id = 100 + i;
            company.name = "Extra company " + i;
            store.data.companies.add(company);
            Seed.Product product = new Seed.Product();
            product.company = company.id;
            store.data.products.add(product);
        }
        ProductCompanyListActivity companies = start(ProductCompanyListActivity.class, new Intent(app(), ProductCompanyListActivity.class));
        RecyclerView list = companies.findViewById(R.id.recyclerView);
        waitUntil("the first page", () -> rows(list).size() == 10);
        List<String> firstPage = rows(list);

        // the backend answers one call at a time: holding it keeps the next page on its way
        synchronized (store) {
            // Scrolling to the end asks for the second page, which cannot be answered while the
            // store is held. Meanwhile the pull-to-refresh starts the list over from the first
            // page.
            scrollToEnd(list);
            pullToRefresh((SwipeRefreshLayout) companies.findViewById(R.id.swipeRefreshLayout));
        }
        // Once the lock is released, the held page answers late; the list must still equal the
        // first page alone, with nothing from that late page added.
        waitUntil("the first page again", () -> rows(list).size() >= 10);
        idle(1000);
        assertEquals(firstPage, rows(list));
        scrollToEnd(list);
        waitUntil("the second page", () -> rows(list).size() > 10);
        idle(1000);
        // A fresh scroll then loads the one remaining company, for eleven rows, one per company.
        assertEquals(11, rows(list).size());
    }

    @Test
    public void companyPageHasATabForEachTypeItSells() {
        signIn("std@example.com", "stdpass1");
        // drug_count 3, food_count 0 and tool_count 1 give two tabs, DRUG then TOOL, so the tab
        // bar is shown.
        ProductCompanyActivity twoTypes = openCompany("{\"id\":2,\"name\":\"Bangkok VetPharma Co., Ltd.\",\"drug_count\":3,\"food_count\":0,\"tool_count\":1}");
        TabLayout tabs = twoTypes.findViewById(R.id.tabLayout);
        assertTrue(tabs.isShown());
        assertEquals(2, tabs.getTabCount());
        assertEquals("DRUG", tabs.getTabAt(0).getText());
        assertEquals("TOOL", tabs.getTabAt(1).getText());

        // Only food_count is above zero here, so there is one FOOD tab and the bar hides; its list
        // then shows three rows, matching food_count 3.
        ProductCompanyActivity foodOnly = openCompany("{\"id\":4,\"name\":\"Chao Phraya Pet Nutrition Co., Ltd.\",\"drug_count\":0,\"food_count\":3,\"tool_count\":0}");
        tabs = foodOnly.findViewById(R.id.tabLayout);
        assertFalse(tabs.isShown());
        assertEquals(1, tabs.getTabCount());
        assertEquals("FOOD", tabs.getTabAt(0).getText());
        RecyclerView foods = fragment(foodOnly, ProductListFragment.class).getView().findViewById(R.id.recyclerView);
        waitUntil("the company's food", () -> rows(foods).size() == 3);
    }

    /**
     * Gson fills a ProductCompanyItem from the JSON, and it is passed to the company page as the
     * "company-item" extra.
     */
    private static ProductCompanyActivity openCompany(String json) {
        Intent intent = new Intent(app(), ProductCompanyActivity.class);
        intent.putExtra("company-item", new Gson().fromJson(json, ProductCompanyItem.class));
        return start(ProductCompanyActivity.class, intent);
    }
}
