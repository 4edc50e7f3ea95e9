/*
 * Product search screen that pairs a floating search bar with a product list fragment supplied by
 * the presenter. onCreate reads the show type, url, toolbar title and company id from the intent
 * and passes them to applyFilter; the presenter replies with showTitle, showFragment and an
 * analytics callback. Typing starts a one-second debounce timer whose task asks the presenter for
 * suggestions, which come back through showSuggestions and hideProgress. Submitting a query or
 * picking a suggestion passes the text to the current fragment, and the filter menu item opens
 * that fragment's dialog.
 */
package dorlara.com.ihnuzarx.vetlist.ui.product;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.arlib.floatingsearchview.suggestions.SearchSuggestionsAdapter;
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;
import dorlara.com.ihnuzarx.vetlist.core.models.ProductSearchSuggestion;
import dorlara.com.vetlist.ui.BaseActivity;
import dorlara.com.ihnuzarx.vetlist.ui.shop.ShopProductListFragment;

public class ProductSearchActivity extends BaseActivity implements ProductSearchView {

    private Toolbar toolbar;
    private FloatingSearchView searchView;
    /**
     * The fragment last passed to showFragment; applySearchQuery and openFilter dispatch on its
     * runtime type and do nothing for other types or for null.
     */
    private Fragment currentFragment;

    /**
     * Stays 0 without a "tag-company-id" extra; the string fields below default to "" rather than
     * null when their extras are missing.
     */
    private int companyId;
    private String showType = "";
    private String url = "";
    private String title = "";

    @Inject
    AnalyticsTracker analytics;

    @Inject
    ProductSearchPresenter presenter;

    /**
     * Replaced on each non-empty keystroke, because a cancelled java.util.Timer cannot schedule
     * new tasks; whichever instance is current is cancelled in onDestroy.
     */
    private Timer timer = new Timer();
    /**
     * Debounce delay in milliseconds: a search is requested only after one second with no further
     * text change.
     */
    private final long delay = 1000L;

    private void setSearchText(String query) {
        searchView.setSearchText(query);
    }

    private void setupSearchView() {
        searchView = (FloatingSearchView) findViewById(R.id.floatingSearchView);
        searchView.setOnQueryChangeListener(new FloatingSearchView.OnQueryChangeListener() {
            @Override
            public void onSearchTextChanged(String oldQuery, final String newQuery) {
                // An empty query schedules no search, and any pending timer is cancelled.
                if (newQuery.equals("")) {
                    // Only cancels; the field is not replaced here, and the next non-empty query
                    // creates a fresh Timer before scheduling anything.
                    timer.cancel();
                    searchView.clearSuggestions();
                } else {
                    searchView.showProgress();
                    // Restart the timer so suggestions are only requested once typing pauses.
                    timer.cancel();
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // Runs on the Timer's own background thread, not the UI thread. Typing
                            // "a", "ab" and "abc" less than a second apart cancels each earlier
                            // timer, so only "abc" reaches the presenter.
                            presenter.searchProducts(newQuery);
                        }
                    }, delay);
                }
            }
        });
        searchView.setOnSearchListener(new FloatingSearchView.OnSearchListener() {
            @Override
            public void onSuggestionClicked(SearchSuggestion searchSuggestion) {
                // Picking a suggestion applies its text to the list, puts it in the bar, removes
                // focus from the bar and clears the suggestion list, in that order.
                applySearchQuery(searchSuggestion.getBody());
                setSearchText(searchSuggestion.getBody());
                showSearchSuggestions();
                showEmptyState();
            }

            @Override
            public void onSearchAction(String currentQuery) {
                applySearchQuery(currentQuery);
            }
        });
        searchView.setOnMenuItemClickListener(new FloatingSearchView.OnMenuItemClickListener() {
            @Override
            public void onActionMenuItemSelected(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.action_filter:
                        openFilter();
                        break;
                    default:
                        break;
                }
            }
        });
        searchView.setOnBindSuggestionCallback(new SearchSuggestionsAdapter.OnBindSuggestionCallback() {
            @Override
            public void onBindSuggestion(View view, ImageView imageView, TextView textView,
                          SearchSuggestion item, int itemPosition) {

            }
        });
        searchView.setOnSuggestionsListHeightChanged(new FloatingSearchView.OnSuggestionsListHeightChanged() {
            @Override
            public void onSuggestionsListHeightChanged(float newHeight) {

            }
        });
    }

    /**
     * For a ProductListFragment the text becomes the search query; for a ShopProductListFragment
     * the same text is passed to setSortType.
     */
    public void applySearchQuery(String query) {
        if (currentFragment instanceof ProductListFragment) {
            ((ProductListFragment) currentFragment).setSearchQuery(query);
        } else if (currentFragment instanceof ShopProductListFragment) {
            ((ShopProductListFragment) currentFragment).setSortType(query);
        }
    }

    @Override
    public void hideProgress() {
        searchView.hideProgress();
    }

    @Override
    public void showSuggestions(List<ProductSearchSuggestion> suggestionList) {
        // Results that arrive after the bar has lost focus are dropped, so suggestions do not
        // reappear after a suggestion was picked or Back was pressed.
        if (searchView.isSearchBarFocused()) {
            searchView.swapSuggestions(suggestionList);
        }
    }

    @Override
    public void showFragment(Fragment fragment) {
        this.currentFragment = fragment;
        String tag = fragment.getClass().getName();
        // Returns to an existing back stack entry tagged with this fragment's class name if there
        // is one; otherwise it replaces the container and records the transaction under that tag.
        if (!getSupportFragmentManager().popBackStackImmediate(tag, 0)) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            String backTag = currentFragment.getClass().getName();
            transaction.replace(R.id.fragment, this.currentFragment, backTag);
            transaction.addToBackStack(tag);
            transaction.commit();
        }
    }

    @Override
    public void showTitle(String title) {
        toolbar.setTitle(title);
    }

    @Override
    public void showProductSearch(String feedType) {
        // showProductSearch and showShopSearch only log the feed type to analytics.
        analytics.logSearchProductInfo(feedType);
    }

    @Override
    public void showShopSearch(String feedType) {
        analytics.logSearchProductShop(feedType);
    }

    public void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Left empty here; the title comes later through showTitle from the presenter.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    public void openFilter() {
        if (currentFragment instanceof ProductListFragment) {
            ((ProductListFragment) currentFragment).showDialog();
        } else if (currentFragment instanceof ShopProductListFragment) {
            ((ShopProductListFragment) currentFragment).showDialog();
        }
    }

    @Override
    public void showEmptyState() {
        searchView.clearSuggestions();
    }

    public void showSearchSuggestions() {
        searchView.clearSearchFocus();
    }

    /**
     * When the bar has focus, Back clears the suggestions and drops focus; otherwise finish closes
     * the screen directly, without popping fragments that showFragment added to the back stack.
     */
    @Override
    public void onBackPressed() {
        if (searchView.isSearchBarFocused()) {
            showEmptyState();
            showSearchSuggestions();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getActivityComponent().inject(this);

        setContentView(R.layout.activity_product_search);

        if (getIntent() != null) {
            if (getIntent().hasExtra("tag-product-show-type")) {
                showType = getIntent().getStringExtra("tag-product-show-type");
            }
            if (getIntent().hasExtra("tag-product-url")) {
                url = getIntent().getStringExtra("tag-product-url");
            }
            if (getIntent().hasExtra("tag-toolbar-title")) {
                title = getIntent().getStringExtra("tag-toolbar-title");
            }
            if (getIntent().hasExtra("tag-company-id")) {
                companyId = getIntent().getIntExtra("tag-company-id", 0);
            }
        }

        // The toolbar and search view are set up before applyFilter because the presenter's
        // callbacks use both.
        setupToolbar();
        setupSearchView();

        presenter.bindView(this);
        presenter.applyFilter(showType, companyId, url, title);
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending debounce task so that no presenter search starts after the activity
        // is destroyed.
        timer.cancel();
        super.onDestroy();
    }
}
