/*
 * Shows a paged list of notifications and keeps it in step with NotificationPresenter.
 * onCreateView sets up the swipe refresh, progress indicator and recycler view, then binds the
 * presenter and asks it for the first page. The presenter pushes results back through addItems and
 * addItem, which append to the items list handed to the adapter and notify it. Scrolling near the
 * end asks for the next page, and a tap opens a deep-link intent for that notification. Between
 * onStart and onStop, notification items arriving on the event bus are passed through the
 * presenter and appended.
 */
package dorlara.com.ihnuzarx.vetlist.ui.notification;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.cache.EventBus;
import dorlara.com.ihnuzarx.vetlist.core.models.feed.BaseFeedItem;
import dorlara.com.ihnuzarx.vetlist.core.models.feed.NotificationFeedItem;
import dorlara.com.ihnuzarx.vetlist.notification.DeepLinkIntentBuilder;
import dorlara.com.ihnuzarx.vetlist.util.EndlessRecyclerOnScrollListener;
import dorlara.com.ihnuzarx.vetlist.widget.progressbar.ProgressLayout;
import dorlara.com.vetlist.ui.BaseActivity;
import dorlara.com.vetlist.ui.FeedAdapter;

public class NotificationListFragment extends Fragment implements FeedAdapter.NotificationClickListener, NotificationListView {

    /**
     * Both fields are package-private so that NotificationListFragmentMembersInjector can assign
     * them during onCreate.
     */
    NotificationPresenter presenter;

    EventBus eventBus;

    private Disposable eventBusDisposable;

    private View view;
    private FeedAdapter adapter;

    private EndlessRecyclerOnScrollListener scrollListener;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private ProgressLayout progressLayout;

    /**
     * This list is handed to the adapter once in setupRecyclerView and afterwards is only changed
     * in place (add, addAll, clear), never replaced.
     */
    private List<BaseFeedItem> items = new ArrayList<>();

    private void setupRecyclerView() {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        adapter = new FeedAdapter();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        adapter.setItems(items);
        recyclerView.setAdapter(adapter);


        // The page number passed to onLoadMore is ignored, because the presenter tracks nextPage
        // itself and skips a page that is already being requested.
        scrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page) {
                presenter.loadNextPage();
            }
        };

        recyclerView.addOnScrollListener(scrollListener);
        // Taps on notification rows come back through onNotificationClick, which routes them
        // through the presenter.
        adapter.setNotificationClickListener(this);

    }

    private void setupSwipeRefresh() {
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // presenter.resetPages resets nextPage to "1" and loadNextPage then requests that page.
        // The local list and the scroll listener are reset so endless paging starts over from the
        // top.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.resetPages();
                presenter.loadNextPage();
                // Clearing after the request has started is fine, because the presenter observes
                // results on the main thread, so none can arrive before this callback returns.
                items.clear();
                adapter.notifyDataSetChanged();
                scrollListener.reset();
            }
        });
    }

    private void setupProgressLayout() {
        progressLayout = (ProgressLayout) view.findViewById(R.id.progressLayout);
        progressLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    @Override
    public void showLoading() {
        progressLayout.setRefreshing(true);
    }

    @Override
    public void onNotificationClick(int position, NotificationFeedItem item) {
        presenter.onItemClicked(position, item);
    }

    @Override
    public void addItems(List<NotificationFeedItem> items) {
        // Appends without checking for duplicates. API pages and event-bus items share this one
        // list, in arrival order.
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void addItem(NotificationFeedItem item) {
        this.items.add(item);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setHasMore(boolean hasMore) {

    }

    @Override
    public void hideLoading() {
        progressLayout.setRefreshing(false);
    }

    @Override
    public void openNotification(NotificationFeedItem item) {
        // The intent is built from the item's tag as the link type and its object id as a string.
        // Where it leads depends on DeepLinkIntentBuilder.
        Intent intent = new DeepLinkIntentBuilder(getContext())
                .setType(item.getTag())
                .setObjectId(String.valueOf(item.getObjectId()))
                .build();

        startActivity(intent);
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
    public void showEmptyState() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a BaseActivity. Injection here sets presenter and eventBus before
        // onCreateView and onStart use them.
        BaseActivity activity = (BaseActivity) getActivity();
        activity.getActivityComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_notification_list, container, false);

        // All three setups must run before the presenter calls below, because resetPages calls
        // showRefreshing and loadNextPage calls showLoading on these views.
        setupSwipeRefresh();
        setupProgressLayout();
        setupRecyclerView();

        // The view is bound before resetPages, because resetPages calls getIView right away.
        presenter.bindView(this);
        // Resetting first disposes any request left over from an earlier view and clears
        // requestedPage, so a recreated view asks for page "1" again instead of being skipped.
        presenter.resetPages();
        presenter.loadNextPage();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Notifications pushed through the event bus are appended to the list
        eventBusDisposable = eventBus.observe()
                .distinctUntilChanged()
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (o instanceof NotificationFeedItem) {
                            presenter.addItem((NotificationFeedItem) o);
                        }
                    }
                });
    }

    @Override
    public void onStop() {
        // Disposing in onStop stops bus items from reaching the presenter while the fragment is
        // stopped. onStart subscribes again.
        if (eventBusDisposable != null) {
            eventBusDisposable.dispose();
            eventBusDisposable = null;
        }
        super.onStop();
    }
}
