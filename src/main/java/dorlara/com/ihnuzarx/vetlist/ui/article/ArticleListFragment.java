/*
 * Shows a scrolling feed of articles, with an advertisement block at the top, for either a
 * category or a search query taken from the fragment arguments. onCreate injects the presenter and
 * reads the arguments. onCreateView builds the list, the swipe-to-refresh and the progress views,
 * binds the presenter and asks it for the first page and the advertisements. The presenter answers
 * through the ArticleListView callbacks: article pages are appended to feedItems, the
 * advertisement block is inserted at its head, and the adapter is notified each time. Scrolling
 * near the end asks for the next page, and a swipe refresh resets paging and reloads everything.
 */
package dorlara.com.ihnuzarx.vetlist.ui.article;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;
import dorlara.com.ihnuzarx.vetlist.core.models.feed.AdvertisementListFeedItem;
import dorlara.com.ihnuzarx.vetlist.core.models.feed.ArticleFeedItem;
import dorlara.com.ihnuzarx.vetlist.core.models.feed.BaseFeedItem;
import dorlara.com.ihnuzarx.vetlist.core.models.item.AdvertisementItem;
import dorlara.com.ihnuzarx.vetlist.util.EndlessRecyclerOnScrollListener;
import dorlara.com.ihnuzarx.vetlist.util.WrapContentLinearLayoutManager;
import dorlara.com.ihnuzarx.vetlist.widget.progressbar.ProgressLayout;
import dorlara.com.vetlist.ui.BaseActivity;
import dorlara.com.vetlist.ui.FeedAdapter;
import dorlara.com.vetlist.ui.ImageFullscreenActivity;

public class ArticleListFragment extends Fragment implements ArticleListView, FeedAdapter.AdvertisementClickListener, FeedAdapter.ArticleClickListener {

    /**
     * Presenter and analytics are package-private so ArticleListFragmentInjector can assign them
     * when onCreate injects; both are null before that.
     */
    ArticleListPresenter presenter;

    AnalyticsTracker analytics;

    private View rootView;
    private RecyclerView recyclerView;
    private FeedAdapter adapter;
    private EndlessRecyclerOnScrollListener scrollListener;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Items the adapter displays: an optional advertisement block at index 0, followed by articles
     * in load order. A new empty list replaces it in every onCreateView.
     */
    private List<BaseFeedItem> feedItems;

    private ProgressLayout progressLayout;

    private String category;
    private String searchQuery;

    /**
     * Builds a fragment whose arguments carry the category under the key "category"; onCreate
     * reads it back and the presenter sends it with each article request.
     */
    public static ArticleListFragment newCategoryInstance(String category) {
        ArticleListFragment fragment = new ArticleListFragment();

        Bundle bundle = new Bundle();
        bundle.putString("category", category);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same as newCategoryInstance, but stores a search query under "search-query", so the category
     * stays null for such a fragment.
     */
    public static ArticleListFragment newSearchInstance(String searchQuery) {
        ArticleListFragment fragment = new ArticleListFragment();

        Bundle bundle = new Bundle();
        bundle.putString("search-query", searchQuery);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Needs feedItems and rootView to exist, so it runs only after both are set in onCreateView.
     * It also creates the scrollListener that setupSwipeRefresh later resets.
     */
    private void setupRecyclerView() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        adapter = new FeedAdapter();

        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter.setItems(feedItems);
        recyclerView.setAdapter(adapter);

        // Each load-more trigger calls loadArticleList, which does nothing while the presenter's
        // next page is null or empty. Triggers during a pending request or after the last page
        // therefore send nothing.
        scrollListener = new EndlessRecyclerOnScrollListener(layoutManager, 10) {
            @Override
            public void onLoadMore(int currentPage) {
                presenter.loadArticleList();
            }
        };
        recyclerView.addOnScrollListener(scrollListener);

        adapter.setArticleClickListener(this);
        adapter.setAdvertisementClickListener(this);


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
                presenter.resetPaging();
                presenter.loadArticleList();
                presenter.loadAdvertisements();
                feedItems.clear();
                adapter.notifyDataSetChanged();
                scrollListener.reset();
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

    @Override
    public void showProgress() {
        progressLayout.setRefreshing(true);
    }

    @Override
    public void onArticleClick(int position, ArticleFeedItem item) {
        presenter.openArticle(position, item);
    }

    @Override
    public void onAdvertisementClick(int position, AdvertisementItem item) {
        // Advertisements without a large image are ignored on click. Otherwise the full-size image
        // opens fullscreen and the view is logged under the screen name "article_list".
        if (item.getLargeImage() != null && !item.getLargeImage().equals("")) {
            Intent intent = new Intent(getActivity(), ImageFullscreenActivity.class);
            intent.putExtra("image-url", item.getLargeImageLarge());
            startActivity(intent);

            trackAdvertisementView("article_list", item.getCompany().getName(), item.getLargeImageLarge());
        }
    }

    public void trackAdvertisementView(String screen, String companyName, String url) {
        analytics.logViewAdvertisement(screen, companyName, url);
    }

    @Override
    public void showArticleList(List<ArticleFeedItem> items) {
        // Each page from the presenter is appended, so pages appear in the order they arrive,
        // after any advertisement block.
        feedItems.addAll(items);

        adapter.notifyDataSetChanged();
        adapter.notifyItemRangeRemoved(0, adapter.getItemCount()); // hack
        adapter.notifyItemRangeInserted(0, feedItems.size()); // hack
    }

    @Override
    public void showAdvertisementList(AdvertisementListFeedItem advertisementItems) {
        // Inserting at index 0 keeps the advertisement block above the articles even when it
        // arrives after the first page.
        feedItems.add(0, advertisementItems);

        adapter.notifyDataSetChanged();
        adapter.notifyItemRangeRemoved(0, adapter.getItemCount()); // hack
        adapter.notifyItemRangeInserted(0, feedItems.size()); // hack
    }

    @Override
    public void setLoadingEnabled(boolean enabled) {

    }

    @Override
    public void hideProgress() {
        progressLayout.setRefreshing(false);
    }

    @Override
    public void showRefreshing() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showLoadError() {
    }

    @Override
    public void showEmptyLayout() {
        // The empty layout is looked up on each call rather than cached. The presenter hides it
        // after every page and shows it only when no article has been loaded.
        rootView.findViewById(R.id.emptyLayout).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyLayout() {
        rootView.findViewById(R.id.emptyLayout).setVisibility(View.GONE);
    }

    @Override
    public void showArticle(ArticleFeedItem item) {
        // The item goes under "article-item". ContentReadActivity checks for that key and shows
        // the item directly instead of loading it by id.
        Intent intent = new Intent(getActivity(), ContentReadActivity.class);
        intent.putExtra("article-item", item);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection must happen here, before onCreateView, because onCreateView calls the
        // presenter. The cast requires the host activity to be a BaseActivity.
        super.onCreate(savedInstanceState);

        ((BaseActivity) getActivity()).getActivityComponent().inject(this);

        // Each key is checked separately. A fragment built by one factory method has only that
        // key, so the other field stays null.
        if (getArguments() != null && getArguments().containsKey("category")) {
            category = getArguments().getString("category");
        }

        if (getArguments() != null && getArguments().containsKey("search-query")) {
            searchQuery = getArguments().getString("search-query");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The category is passed as the screen class override, so search fragments report it as
        // null.
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        firebaseAnalytics.setCurrentScreen(getActivity(), "ArticleFeed", category);

        rootView = inflater.inflate(R.layout.fragment_article_list, container, false);

        // Created before setupRecyclerView, which hands it to the adapter. Items from any earlier
        // view are discarded.
        feedItems = new ArrayList<>();

        setupRecyclerView();
        setupSwipeRefresh();
        setupProgressLayout();

        // Order matters here. The view is bound before any presenter call that reaches it, and
        // category and query are set before the request that reads them. resetPaging shows the
        // refresh indicator, so it needs swipeRefreshLayout from setupSwipeRefresh.
        presenter.bindView(this);
        presenter.setCategory(category);
        presenter.setSearchQuery(searchQuery);
        presenter.resetPaging();
        presenter.loadArticleList();
        presenter.loadAdvertisements();

        return rootView;
    }

}
