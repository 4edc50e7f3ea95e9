/*
 * Sends a new shipping address to the server through the API service and reports the outcome to a
 * ShippingAddressView. addShippingAddress shows loading, runs the request on the IO scheduler and
 * delivers its callbacks on the Android main thread. A response is judged by its result flag. A
 * failure becomes an error message read from the error body. Loading is hidden on completion or on
 * error.
 */
package dorlara.com.ihnuzarx.vetlist.ui.shop.cart;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import dorlara.com.ihnuzarx.vetlist.core.presenters.BasePresenter;
import dorlara.com.ihnuzarx.vetlist.core.services.APIService;
import dorlara.com.ihnuzarx.vetlist.core.services.RetrofitException;
import dorlara.com.ihnuzarx.vetlist.core.services.results.ServiceBaseErrorResponse;
import dorlara.com.ihnuzarx.vetlist.core.services.results.ServiceObjectResponse;

public class ShippingAddressPresenter extends BasePresenter<ShippingAddressView> {

    private APIService apiService;

    public ShippingAddressPresenter(APIService apiService) {
        this.apiService = apiService;
    }

    /**
     * The view must be bound before calling, because getIView is used at once and again inside the
     * main-thread callbacks; all eight values are forwarded to the API in the same order.
     */
    public void addShippingAddress(String name,
                                    String phone,
                                    String address,
                                    String province,
                                    boolean isDefault,
                                    String district,
                                    String subDistrict,
                                    String postCode) {
        getIView().showLoading();
        apiService.getApi()
                .addShippingAddress(name, phone,  address, province, isDefault, district, subDistrict, postCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ServiceObjectResponse.ServiceShippingAddressDetail>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ServiceObjectResponse.ServiceShippingAddressDetail model) {
                        handleResponse(model);
                    }

                    @Override
                    public void onError(Throwable e) {
                        RetrofitException retrofitException = (RetrofitException) e;

                        try {
                            // Parses the error body into ServiceBaseErrorResponse and shows its
                            // message; if parsing throws IOException, a generic retry message is
                            // shown instead.
                            ServiceBaseErrorResponse response = retrofitException.getErrorBodyAs(ServiceBaseErrorResponse.class);

                            getIView().showError(response.getError().getMessage());
                        } catch (IOException err) {
                            err.printStackTrace();
                            getIView().showError("unsuccessful, please try again.");
                        }

                        // Runs after either branch, so the loading indicator is cleared after each
                        // error.
                        getIView().hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        getIView().hideLoading();
                    }
                });
    }

    /**
     * A response that arrives with a false result flag still counts as failure and shows the
     * generic message; loading is then cleared by onComplete.
     */
    private void handleResponse(ServiceObjectResponse.ServiceShippingAddressDetail model) {
        if(model.isResult()) {
            getIView().showSaved(true);
        } else {
            getIView().showError("unsuccessful, please try again.");
        }
    }
}
