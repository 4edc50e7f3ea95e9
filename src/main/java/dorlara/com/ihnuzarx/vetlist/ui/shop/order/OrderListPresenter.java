/*
 * Loads the order list one page at a time and asks the cart manager to mark an order as shipped,
 * driving an OrderListView throughout. nextPage holds the page to fetch. loadOrders clears it
 * while a request is in flight, and a successful response sets it to the next page, so repeated
 * calls cannot fetch the same page twice. pendingPosition remembers the row being updated until
 * the cart manager reports back through onSuccess or onError.
 */
package dorlara.com.ihnuzarx.vetlist.ui.shop.order;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartManager;
import dorlara.com.ihnuzarx.vetlist.core.presenters.BasePresenter;
import dorlara.com.ihnuzarx.vetlist.core.services.APIService;
import dorlara.com.ihnuzarx.vetlist.core.services.results.ServiceFeedResponse;

public class OrderListPresenter extends BasePresenter<OrderListView> implements CartManager.OnOrderShippingSuccess {

    private APIService apiService;
    private CartManager cartManager;
    private String nextPage = "1";
    /**
     * -1 means no shipping update is pending.
     */
    private int pendingPosition = -1;

    public OrderListPresenter(APIService apiService, CartManager cartManager) {
        this.apiService = apiService;
        this.cartManager = cartManager;
        this.cartManager.setOnOrderShippingSuccess(this);
    }

    /**
     * Rewinds paging to page 1 and shows loading, but unlike reloadOrders it neither clears the
     * list nor fetches.
     */
    public void reset() {
        nextPage = "1";
        getIView().showLoading();
    }

    /**
     * Records the row so that onError can restore it if the update fails.
     */
    public void onShippingRequested(int position, String orderId) {
        checkViewBind();
        getIView().showLoading();
        getIView().showOrderUpdating(position);
        pendingPosition = position;
        cartManager.sentOrderShippingSuccess(orderId);
    }

    public void reloadOrders() {
        nextPage = "1";
        getIView().clearOrders();
        getIView().showLoading();
        loadOrders();
    }

    public void showCartCount() {
        getIView().showCartCount(cartManager.getItemCount());
    }

    public void loadOrders() {
        // This is null while a request is in flight or after a failed one, and empty or null once
        // the server gives no next page; in all these cases nothing is fetched.
        if ((nextPage == null) || (nextPage.equals(""))) {
            return;
        }
        checkViewBind();
        getIView().setEmptyViewVisible(false);
        getIView().showListLoading();
        apiService.getApi()
                .getOrderList(nextPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ServiceFeedResponse.ServiceOrderListResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ServiceFeedResponse.ServiceOrderListResult result) {
                        // For example, loading "1" and getting next "2" lets the following call
                        // fetch "2". A false result leaves nextPage null, so later calls do
                        // nothing until reloadOrders or reset.
                        if (result.isResult()) {
                            getIView().addOrders(result.getOrderList());
                            getIView().showOrderList();
                            if (result.getCount() == 0) {
                                getIView().showEmptyView();
                            }
                            nextPage = result.getNext();
                        } else {
                            getIView().showError("");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getIView().hideLoading();
                        getIView().hideListLoading();
                        getIView().showError("");
                    }

                    @Override
                    public void onComplete() {
                        getIView().hideLoading();
                        getIView().hideListLoading();
                    }
                });
        // No further page is requested until a response sets the next page.
        nextPage = null;
    }

    @Override
    public void onError(String message) {
        getIView().hideLoading();
        getIView().showError(message);
        if (pendingPosition > -1) {
            getIView().restoreOrder(pendingPosition);
            pendingPosition = -1;
        }
    }

    @Override
    public void onSuccess() {
        getIView().hideLoading();
        getIView().showShippingSuccess();
        pendingPosition = -1;
    }
}
