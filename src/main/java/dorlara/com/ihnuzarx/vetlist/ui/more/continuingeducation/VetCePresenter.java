/*
 * Fetches the continuing-education list one page at a time and passes each page to the bound
 * VetCeView. nextPage holds the token for the next request. It starts at "1" and is replaced by
 * the token each successful response returns. A null or empty token stops further loading. The
 * request runs on the io scheduler and delivers its results on the Android main thread, so view
 * calls happen on the UI thread.
 */
package dorlara.com.ihnuzarx.vetlist.ui.more.continuingeducation;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import dorlara.com.ihnuzarx.vetlist.core.models.feed.VetCeFeedItem;
import dorlara.com.ihnuzarx.vetlist.core.presenters.BasePresenter;
import dorlara.com.ihnuzarx.vetlist.core.services.APIService;
import dorlara.com.ihnuzarx.vetlist.core.services.results.ServiceFeedResponse;

public class VetCePresenter extends BasePresenter<VetCeView> {

    private APIService apiService;
    /**
     * A null or empty value means there are no more pages, and loadFeed then does nothing.
     */
    private String nextPage = "1";
    /**
     * Keeps every item loaded so far, in the same order they were sent to the view.
     */
    private List<VetCeFeedItem> feedItems = new ArrayList<>();

    public VetCePresenter(APIService apiService) {
        this.apiService = apiService;
    }

    public void loadFeed() {
        if (nextPage != null && !nextPage.equals("")) {
            checkViewBind();
            // The spinner is shown before the request starts. It is hidden again in onComplete or
            // onError.
            getIView().showLoading();

            apiService.getApi().getVetCeList(nextPage)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ServiceFeedResponse.ServiceVetCeListResult>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(ServiceFeedResponse.ServiceVetCeListResult serviceVetCeListResult) {
                            // A response with isResult false adds no items and leaves nextPage
                            // unchanged, so the next loadFeed asks for the same page again.
                            if (serviceVetCeListResult.isResult()) {
                                getIView().showFeedItems(serviceVetCeListResult.getVetCeFeedItemList());
                                feedItems.addAll(serviceVetCeListResult.getVetCeFeedItemList());
                                // The server's token for the following page. A null or empty one
                                // ends paging.
                                nextPage = serviceVetCeListResult.getNext();
                            } else {
                                getIView().showError();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("VetCePresenter", "error : " + e.getMessage());
                            getIView().showError();
                            // RxJava does not call onComplete after onError, so the spinner has to
                            // be hidden here as well.
                            getIView().hideLoading();
                        }

                        @Override
                        public void onComplete() {
                            getIView().hideLoading();
                        }
                    });
        }
    }
}
