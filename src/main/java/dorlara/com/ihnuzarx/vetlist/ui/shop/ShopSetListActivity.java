/*
 * Shows shop sets as a paged vertical list and opens a set's detail screen when one is tapped. The
 * presenter is bound in onCreate before the first reload and then pushes each page through
 * showShopSets, which appends to feedItems and notifies the adapter. reload empties the list and
 * resets the presenter's page before asking for the next page. Scrolling near the end asks for
 * further pages, and pull-to-refresh also resets the scroll listener first.
 */
package dorlara.com.ihnuzarx.vetlist.ui.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;
import dorlara.com.ihnuzarx.vetlist.core.models.feed.BaseFeedItem;
import dorlara.com.ihnuzarx.vetlist.core.models.item.product.ShopSetItem;
import dorlara.com.vetlist.ui.BaseActivity;
import dorlara.com.vetlist.ui.FeedAdapter;
import dorlara.com.ihnuzarx.vetlist.util.EndlessRecyclerOnScrollListener;
import dorlara.com.ihnuzarx.vetlist.widget.progressbar.ProgressLayout;

public class ShopSetListActivity extends BaseActivity
        implements FeedAdapter.ShopSetItemClickListener, ShopSetListView {

    private FeedAdapter adapter;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ProgressLayout progressLayout;
    /**
     * Set by injection in onCreate before bindView and reload use them.
     */
    ShopSetListPresenter presenter;
    AnalyticsTracker router;
    private EndlessRecyclerOnScrollListener scrollListener;
    private List<BaseFeedItem> feedItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before the setup calls, so the presenter exists when reload runs at the
        // end of onCreate.
        getActivityComponent().inject(this);
        setContentView(R.layout.activity_shop_set_list);

        setupToolbar();
        // The recycler setup must come before reload, which uses the adapter.
        setupRecyclerView();
        setupSwipeRefresh();
        setupProgressLayout();

        presenter.bindView(this);


        reload();
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Shop by Categories");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    public void onShopSetItemClick(ShopSetItem shopSetItem) {
        Intent intent = new Intent(this, ShopSetReadActivity.class);
        intent.putExtra("tag-shop-set-item", shopSetItem);
        startActivity(intent);
    }

    private void setupRecyclerView() {
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        // Each time scrolling nears the end, the presenter loads its next page. reload does not
        // reset this listener; only pull-to-refresh does.
        this.scrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                presenter.loadNextPage();
            }
        };

        adapter = new FeedAdapter();
        adapter.setItems(feedItems);
        recyclerView.setAdapter(adapter);
        // Shop set taps are the only clicks handled in this list.
        adapter.setShopSetItemClickListener(this);
        recyclerView.addOnScrollListener(scrollListener);
    }

    private void setupSwipeRefresh() {
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets the scroll listener so paging detection starts over with the new first
                // page. reload then clears the list again.
                feedItems.clear();
                scrollListener.reset();
                reload();
            }
        });
    }

    private void setupProgressLayout() {
        progressLayout = findViewById(R.id.progressLayout);
        progressLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }

    private void reload() {
        // The list is cleared first so the new page is not appended after old rows. resetPage runs
        // before loadNextPage so the request is for the first page.
        feedItems.clear();
        adapter.notifyDataSetChanged();
        presenter.resetPage();
        presenter.loadNextPage();
    }

    @Override
    public void showShopSets(List<ShopSetItem> shopSetList) {
        // Each page is appended, so pages show in the order they arrive.
        feedItems.addAll(shopSetList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setRefreshing(boolean refreshing) {
    }

    @Override
    public void showLoading() {
        // Loading states use the progress layout, while showRefreshing and hideLoading drive the
        // pull-to-refresh spinner.
        progressLayout.setRefreshing(true);
    }

    @Override
    public void hideLoadingMore() {
        progressLayout.setRefreshing(false);
    }

    /**
     * Only shows the pull-to-refresh spinner; the list itself is emptied in reload().
     */
    @Override
    public void showRefreshing() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showError() {
    }

}
