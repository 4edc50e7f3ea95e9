/*
 * Loads product company lists page by page from the API for a "catalog" or "shop" feed and passes
 * each page to a ProductCompanyListView. startFeed must run first: it sets the feed type, resets
 * the page to "1" and disposes any pending request. Each loadNextPage call fetches nextPage on the
 * io scheduler and delivers on the main thread. It then appends the items and stores the server's
 * next page, and paging stops once that value is empty or null.
 */
package dorlara.com.ihnuzarx.vetlist.ui.product;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import dorlara.com.ihnuzarx.vetlist.core.presenters.BasePresenter;
import dorlara.com.ihnuzarx.vetlist.core.services.APIService;
import dorlara.com.ihnuzarx.vetlist.core.services.results.ServiceFeedResponse;

public class ProductCompanyListPresenter extends BasePresenter<ProductCompanyListView> {

    private APIService apiService;
    /**
     * Page tokens are strings from the server, so the next value is stored exactly as received.
     */
    private String nextPage = "1";
    private String feedType;
    /**
     * Only the latest request is held, which lets startFeed dispose it.
     */
    private Disposable pageRequest;

    public ProductCompanyListPresenter(APIService apiService) {
        this.apiService = apiService;
    }

    private void fetchCatalogPage() {
        // A view must be bound, since every callback below calls getIView().
        checkViewBind();
        getIView().setRefreshEnabled(false);
        getIView().showLoading();
        apiService.getApi().getProductCompanyList(nextPage).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ServiceFeedResponse.ServiceProductCompanyListResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                pageRequest = d;
            }

            @Override
            public void onNext(ServiceFeedResponse.ServiceProductCompanyListResult value) {
                handleResult(value);
            }

            private void handleResult(ServiceFeedResponse.ServiceProductCompanyListResult result) {
                // A false result leaves nextPage unchanged, so the next loadNextPage asks for the
                // same page again.
                if (result.isResult()) {
                    getIView().showItems(result.getProductCompanyItems());
                    nextPage = result.getNext();
                } else {
                    getIView().showError();
                }
            }

            @Override
            public void onError(Throwable e) {
                // On error nextPage is also left unchanged, and only the two spinners are hidden.
                Log.e("ProductComListPST", "error : " + e.getMessage());
                getIView().hideSwipeRefresh();
                getIView().hideLoading();
            }

            @Override
            public void onComplete() {
                getIView().hideSwipeRefresh();
                getIView().hideLoading();
            }
        });
    }

    /**
     * Same flow as fetchCatalogPage, but against the shop endpoint.
     */
    private void fetchShopPage() {
        checkViewBind();
        getIView().setRefreshEnabled(false);
        getIView().showLoading();
        apiService.getApi().getShopCompanyList(nextPage).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ServiceFeedResponse.ServiceProductCompanyListResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                pageRequest = d;
            }

            @Override
            public void onNext(ServiceFeedResponse.ServiceProductCompanyListResult value) {
                handleResult(value);
            }

            private void handleResult(ServiceFeedResponse.ServiceProductCompanyListResult result) {
                if (result.isResult()) {
                    getIView().showItems(result.getProductCompanyItems());
                    nextPage = result.getNext();
                } else {
                    getIView().showError();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("ProductComListPST", "error : " + e.getMessage());
                getIView().hideSwipeRefresh();
                getIView().hideLoading();
            }

            @Override
            public void onComplete() {
                getIView().hideSwipeRefresh();
                getIView().hideLoading();
            }
        });
    }

    /**
     * Any feed type other than "catalog" or "shop" sends no request, and neither does a null or
     * empty nextPage, which the server sends after the last page.
     */
    public void loadNextPage() {
        if (nextPage == null || nextPage.equals("")) {
            return;
        }
        // startFeed must already have set feedType, or this call fails on a null.
        if (feedType.equals("catalog")) {
            fetchCatalogPage();
        } else if (feedType.equals("shop")) {
            fetchShopPage();
        }
    }

    public void startFeed(String feedType) {
        // A page still on its way belongs to the old list, so it is dropped.
        if (pageRequest != null) {
            pageRequest.dispose();
        }
        this.feedType = feedType;
        // For example, after paging up to "4", this returns to "1" so the new list starts at its
        // first page.
        this.nextPage = "1";
        getIView().showSwipeRefresh();
    }
}
