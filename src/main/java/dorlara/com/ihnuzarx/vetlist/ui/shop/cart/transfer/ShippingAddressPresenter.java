/*
 * Loads the user's shipping addresses from the API and passes them to a bound ShippingAddressView.
 * loadData first resets the view to its empty state, then loadShippingAddresses runs the request
 * on the io scheduler and delivers results on the Android main thread, with the refresh indicator
 * shown for the length of the request. A response marked as a result goes to showAddresses, and an
 * error body's message goes to showError.
 */
package dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import dorlara.com.ihnuzarx.vetlist.core.presenters.BasePresenter;
import dorlara.com.ihnuzarx.vetlist.core.services.APIService;
import dorlara.com.ihnuzarx.vetlist.core.services.RetrofitException;
import dorlara.com.ihnuzarx.vetlist.core.services.results.ServiceBaseErrorResponse;
import dorlara.com.ihnuzarx.vetlist.core.services.results.ServiceFeedResponse;

public class ShippingAddressPresenter extends BasePresenter<ShippingAddressView> {
    private APIService apiService;

    public ShippingAddressPresenter(APIService apiService) {
        super();
        this.apiService = apiService;
    }

    /**
     * checkViewBind runs first so the view calls that follow have a bound view. The empty state
     * goes up before the request, so the list holds only the title and add-address rows until data
     * arrives.
     */
    public void loadData() {
        checkViewBind();
        getIView().showEmptyState();
        loadShippingAddresses();
    }

    private void loadShippingAddresses() {
        // Both onError and onComplete turn the indicator off, so it stops whichever way the
        // request ends.
        getIView().showRefreshing();

        apiService
                .getApi()
                .getShippingAddressList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object value) {
                        onShippingAddressResult((ServiceFeedResponse.ServiceShippingAddressListResult) value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Parses the error body as ServiceBaseErrorResponse and shows its message.
                        // If parsing throws IOException, only the stack trace is printed and no
                        // message is shown, but refreshing still stops.
                        RetrofitException exception = (RetrofitException) e;
                        try {
                            ServiceBaseErrorResponse error = exception.getErrorBodyAs(ServiceBaseErrorResponse.class);
                            getIView().showError(error.getError().getMessage());
                        } catch (IOException e2) {
                            e2.printStackTrace();
                        }
                        getIView().hideRefreshing();
                    }

                    @Override
                    public void onComplete() {
                        getIView().hideRefreshing();
                    }
                });
    }

    /**
     * A result whose isResult is false adds nothing, leaving only the empty-state rows.
     */
    private void onShippingAddressResult(ServiceFeedResponse.ServiceShippingAddressListResult result) {
        if (result.isResult()) {
            getIView().showAddresses(result.getShippingAddressItems());
        }
    }
}
