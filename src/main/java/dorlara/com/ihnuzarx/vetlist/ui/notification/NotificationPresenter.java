package dorlara.com.ihnuzarx.vetlist.ui.notification;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import dorlara.com.ihnuzarx.vetlist.core.DataManager;
import dorlara.com.ihnuzarx.vetlist.core.models.feed.NotificationFeedItem;
import dorlara.com.ihnuzarx.vetlist.core.presenters.BasePresenter;
import dorlara.com.ihnuzarx.vetlist.core.services.APIService;
import dorlara.com.ihnuzarx.vetlist.core.services.results.ServiceFeedResponse;

/**
 * Pages notifications from the API. nextPage holds the page value to request next, starting at
 * "1".
 */
public class NotificationPresenter extends BasePresenter<NotificationListView> {

    /**
     * A null or empty value means there is no further page, and loadNextPage then does nothing.
     */
    private String nextPage = "1";
    /**
     * The page whose request is on its way. A pull to refresh re-arms endless scrolling on the
     * emptied list, which would otherwise ask for the same page again and show it twice.
     */
    private String requestedPage;
    /**
     * The page request on its way, disposed by resetPages so its result is not applied.
     */
    private Disposable pageRequest;

    private APIService apiService;
    private DataManager dataManager;

    /**
     * Mirrors the items handed to the view from API pages, not those added through addItem.
     * Cleared by resetPages.
     */
    private List<NotificationFeedItem> items = new ArrayList<>();

    public NotificationPresenter(APIService apiService, DataManager dataManager) {
        this.apiService = apiService;
        this.dataManager = dataManager;
    }

    // Resets paging back to the first page
    public void resetPages() {
        if (pageRequest != null) {
            pageRequest.dispose();
        }
        requestedPage = null;
        nextPage = "1";
        items.clear();
        getIView().showRefreshing();
    }

    public void onItemClicked(int position, NotificationFeedItem item) {
        checkViewBind();

        getIView().openNotification(item);
    }

    public void addItem(NotificationFeedItem item) {
        checkViewBind();

        getIView().addItem(item);
    }

    // Loads the next page of notifications while there is one
    public void loadNextPage() {

        // After handleResult stores a null or empty next value, later calls, including
        // scroll-triggered ones, request nothing.
        if (nextPage != null && !nextPage.equals("") && !nextPage.equals(requestedPage)) {
            requestedPage = nextPage;
            checkViewBind();
            getIView().setHasMore(false);
            getIView().showLoading();

            apiService.getApi()
                    .getNotifications(nextPage)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ServiceFeedResponse.ServiceNotificationResult>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            pageRequest = d;
                        }

                        @Override
                        public void onNext(ServiceFeedResponse.ServiceNotificationResult result) {
                            handleResult(result);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // nextPage is left unchanged on error, so the next call requests the
                            // same page again.
                            Log.e("NotiListPresenter", "error : " + e.getMessage());
                            requestedPage = null;
                            getIView().hideRefreshing();
                            getIView().hideLoading();
                        }

                        @Override
                        public void onComplete() {
                            requestedPage = null;
                            getIView().hideRefreshing();
                            getIView().hideLoading();
                        }
                    });
        }
    }

    private void handleResult(ServiceFeedResponse.ServiceNotificationResult result) {
        // Only a successful result advances nextPage. Otherwise the view gets showEmptyState and
        // the same page stays pending.
        if (result.isResult()) {
            getIView().addItems(result.getNotificationFeedItems());
            items.addAll(result.getNotificationFeedItems());
            nextPage = result.getNext();
        } else {
            getIView().showEmptyState();
        }
    }
}
