/*
 * Shows continuing-education items in a three-column grid and loads more pages as the user
 * scrolls. The presenter fetches a page and calls showFeedItems. That method appends the items to
 * feedItems, the list given to the adapter, and reports the inserted range. Both onResume and the
 * scroll listener's onLoadMore call presenter.loadFeed, and the presenter keeps track of the next
 * page itself. Tapping an item opens its link in WebViewActivity.
 */
package dorlara.com.ihnuzarx.vetlist.ui.more.continuingeducation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.core.models.feed.BaseFeedItem;
import dorlara.com.ihnuzarx.vetlist.core.models.feed.VetCeFeedItem;
import dorlara.com.vetlist.ui.BaseActivity;
import dorlara.com.vetlist.ui.FeedAdapter;
import dorlara.com.vetlist.ui.WebViewActivity;
import dorlara.com.ihnuzarx.vetlist.util.EndlessRecyclerOnScrollListener;
import dorlara.com.ihnuzarx.vetlist.widget.progressbar.ProgressLayout;

public class VetCeActivity extends BaseActivity implements FeedAdapter.VetCeClickListener, VetCeView {

    VetCePresenter presenter;

    private Toolbar toolbar;
    private ProgressLayout progressLayout;
    private RecyclerView recyclerView;
    private FeedAdapter adapter;
    /**
     * This list is handed to the adapter in setupRecyclerView and only ever grows, through
     * showFeedItems.
     */
    private List<BaseFeedItem> feedItems = new ArrayList<>();
    private EndlessRecyclerOnScrollListener scrollListener;

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("CE CREDIT");
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    private void setupProgressLayout() {
        progressLayout = (ProgressLayout) findViewById(R.id.progressLayout);
        progressLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }

    private void setupRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Three columns per row. The endless-scroll listener is given this same manager so it can
        // measure scroll position against the grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);

        scrollListener = new EndlessRecyclerOnScrollListener(gridLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                presenter.loadFeed();
            }
        };

        adapter = new FeedAdapter();
        adapter.setItems(feedItems);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(scrollListener);
        adapter.setVetCeClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getActivityComponent().inject(this);

        setContentView(R.layout.activity_vet_ce);

        setupToolbar();
        setupProgressLayout();
        setupRecyclerView();

        // Binding happens in onCreate, so it is done before onResume makes the first loadFeed
        // call.
        presenter.bindView(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, and each call asks for the presenter's next page. Coming back to
        // this screen therefore appends another page until the server reports no next page.
        presenter.loadFeed();
    }

    @Override
    public void onVetCeClick(int position, VetCeFeedItem vetCeFeedItem) {
        openWebView(vetCeFeedItem.getTitle(), vetCeFeedItem.getLink());
    }

    public void openWebView(String title, String URL) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", URL);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    @Override
    public void showFeedItems(List<VetCeFeedItem> items) {
        // The start position is read before appending. For example, with 30 items shown and 12
        // arriving, start is 30 and positions 30 to 41 are reported as inserted.
        int start = feedItems.size();
        feedItems.addAll(items);
        adapter.notifyItemRangeInserted(start, items.size());
    }

    @Override
    public void showLoading() {
        // The progress layout's refresh indicator serves as the loading spinner, shown by
        // showLoading and hidden by hideLoading.
        progressLayout.setRefreshing(true);
    }

    @Override
    public void showError() {

    }

    @Override
    public void hideLoading() {
        progressLayout.setRefreshing(false);
    }
}
