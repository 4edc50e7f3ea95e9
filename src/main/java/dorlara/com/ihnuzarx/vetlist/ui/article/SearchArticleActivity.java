/*
 * Lets the user search articles from a SearchView in the toolbar and shows the matches in an
 * ArticleListFragment. The SearchView is tied to this activity's searchable configuration, so a
 * submitted query comes back as an ACTION_SEARCH intent. That intent arrives through onCreate at
 * launch, or through onNewIntent to a running instance. handleIntent then swaps a new
 * search-result fragment into the container, so each query replaces the previous results.
 */
package dorlara.com.ihnuzarx.vetlist.ui.article;

import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.vetlist.ui.BaseActivity;

public class SearchArticleActivity extends BaseActivity {
    private Toolbar toolbar;
    private SearchView searchView;

    private void showSearchResults(String query) {
        // A new fragment is built for each query, and replace removes the previous results
        // fragment from the container.
        ArticleListFragment fragment = ArticleListFragment.newSearchInstance(query);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setTransition(4099);
        transaction.replace(R.id.fragment, fragment);
        transaction.commit();
    }

    private void onQueryChanged(String query) {

    }

    private void handleIntent(Intent intent) {
        // Intents with any other action, such as a plain launch, leave the container unchanged.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            showSearchResults(query);
            onQueryChanged(query);
        }
    }

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Search article");
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    private void setupSearchView() {
        // Expands the search field at once and gives it focus, so the user can type without
        // tapping the icon.
        searchView.setIconifiedByDefault(true);
        searchView.setFocusable(true);
        searchView.setIconified(false);
        searchView.requestFocusFromTouch();

        AutoCompleteTextView searchText = (AutoCompleteTextView) searchView.findViewById(R.id.search_src_text);

        // Whenever the anchor's layout changes, the suggestion dropdown is widened to the full
        // display width.
        final View anchor = searchView.findViewById(searchText.getDropDownAnchor());
        if (anchor != null) {
            anchor.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    int[] location = new int[2];
                    anchor.getLocationOnScreen(location);

                    int searchHorizontalOffset = searchText.getDropDownHorizontalOffset();
                    int dd_x_offset = location[0] + searchHorizontalOffset;

                    Rect rect = new Rect();
                    getWindowManager().getDefaultDisplay().getRectSize(rect);

                    // Set the dropdown width to fill the screen
                    int rect_width = rect.width();
                    int maxDropdownWidth = rect_width;
                    searchText.setDropDownWidth(maxDropdownWidth);
                }
            });
        }

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false from both callbacks leaves submission and typing to SearchView's
                // default handling. With searchable info set, that default starts the search
                // intent.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before handleIntent, because showSearchResults places the
        // fragment into R.id.fragment from this layout.
        setContentView(R.layout.activity_search_article);
        handleIntent(getIntent());

        setupToolbar();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search_article, menu);
        // The SearchView exists only once the menu is inflated, so it is configured here rather
        // than in onCreate.
        searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        setupSearchView();

        // Associate searchable configuration with the SearchView
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        ComponentName cn = getComponentName();
        // Pointing the searchable info at this activity's own component routes submitted searches
        // back here.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(cn));
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        switch (item.getItemId()) {
            case android.R.id.home: {
                // The up arrow just closes this screen.
                finish();
                result = true;
                break;
            }

            default: {
                result = super.onOptionsItemSelected(item);
            }
        }

        return result;
    }
}
