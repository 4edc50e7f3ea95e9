/*
 * Shows a paged list of product companies for one feed type, taken from the fragment arguments and
 * defaulting to "catalog". onCreate injects the presenter and tracker, and onCreateView then
 * builds the widgets, binds the presenter and starts the first load. The presenter appends each
 * page through showItems into the shared items list, and scrolling near the end asks it for the
 * next page. Tapping a company opens ProductCompanyActivity with the item and the same feed type.
 */
package dorlara.com.ihnuzarx.vetlist.ui.product;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;
import dorlara.com.ihnuzarx.vetlist.core.models.feed.BaseFeedItem;
import dorlara.com.ihnuzarx.vetlist.core.models.item.product.ProductCompanyItem;
import dorlara.com.vetlist.ui.BaseActivity;
import dorlara.com.vetlist.ui.FeedAdapter;
import dorlara.com.ihnuzarx.vetlist.util.EndlessRecyclerOnScrollListener;
import dorlara.com.ihnuzarx.vetlist.widget.progressbar.ProgressLayout;

public class ProductCompanyListFragment extends Fragment implements FeedAdapter.ProductCompanyPositionListener, ProductCompanyListView {

    private View rootView;
    /**
     * These fields are package-private rather than private so that the members injector can assign
     * them along with tracker.
     */
    ProductCompanyListPresenter presenter;
    AnalyticsTracker tracker;
    private String feedType = "catalog";
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private FeedAdapter adapter;
    /**
     * The adapter receives this same list instance, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<BaseFeedItem> items = new ArrayList<>();
    private ProgressLayout progressLayout;
    private EndlessRecyclerOnScrollListener scrollListener;

    /**
     * The feed type travels under "tag-feed-type", the key that onCreateView reads back.
     */
    public static ProductCompanyListFragment newInstance(String productFeedType) {
        ProductCompanyListFragment fragment = new ProductCompanyListFragment();
        Bundle args = new Bundle();
        args.putString("tag-feed-type", productFeedType);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupRecyclerView() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);

        // The page number from the listener is ignored; the presenter tracks the next page itself.
        scrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                presenter.loadNextPage();
            }
        };

        adapter = new FeedAdapter();
        adapter.setItems(items);
        recyclerView.setAdapter(adapter);
        adapter.setProductCompanyPositionListener(this);
        recyclerView.addOnScrollListener(scrollListener);
    }

    private void setupSwipeRefresh() {
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                items.clear();
                items.clear();
                // The listener is reset before loadFeed so that its paging state starts over along
                // with the presenter's.
                scrollListener.reset();
                loadFeed();
            }
        });
    }

    private void setupProgressLayout() {
        progressLayout = (ProgressLayout) rootView.findViewById(R.id.progressLayout);
        progressLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    /**
     * Clearing and redrawing first makes old rows vanish at once. startFeed must come before
     * loadNextPage because it sets the feed type and resets the page to "1", both of which
     * loadNextPage reads.
     */
    private void loadFeed() {
        items.clear();
        adapter.notifyDataSetChanged();
        presenter.startFeed(feedType);
        presenter.loadNextPage();
    }

    @Override
    public void showLoading() {
        progressLayout.setRefreshing(true);
    }

    @Override
    public void onPositionClick(int position) {
        // Rows in the feed that are not companies are ignored on tap.
        if (items.get(position) instanceof ProductCompanyItem) {
            ProductCompanyItem productCompanyItem = (ProductCompanyItem) items.get(position);
            Intent intent = new Intent(getActivity(), ProductCompanyActivity.class);
            // The extras use the keys "company-item" and "tag-feed-type", so ProductCompanyItem
            // must be a type that putExtra accepts.
            intent.putExtra("company-item", productCompanyItem);
            intent.putExtra("tag-feed-type", feedType);
            startActivity(intent);
        }
    }

    @Override
    public void showItems(List<ProductCompanyItem> items) {
        // Pages are appended, not replaced; the list is cleared only in loadFeed and on refresh.
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setRefreshEnabled(boolean enabled) {
    }

    @Override
    public void hideLoading() {
        progressLayout.setRefreshing(false);
    }

    @Override
    public void showSwipeRefresh() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideSwipeRefresh() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showError() {
    }

    public void trackView() {
        tracker.logViewProductCompanyList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Assumes the host is a BaseActivity; the injected presenter and tracker must be set
        // before onCreateView uses them.
        BaseActivity activity = (BaseActivity) getActivity();
        activity.getActivityComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_product_company_list, container, false);


        // Without arguments, or without the key, feedType keeps its "catalog" default.
        if (getArguments() != null) {
            if (getArguments().containsKey("tag-feed-type")) {
                feedType = getArguments().getString("tag-feed-type");
            }
        }
        // The setups run before bindView and loadFeed because the first load and the presenter's
        // callbacks use the adapter, progress layout and swipe layout they create.
        setupRecyclerView();
        setupSwipeRefresh();
        setupProgressLayout();
        presenter.bindView(this);
        loadFeed();

        trackView();
        return rootView;
    }
}
