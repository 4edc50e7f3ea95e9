/*
 * Sends a buyer registration model to the server and reports the outcome to the bound
 * BuyerRegisterView. registerBuyer shows loading, subscribes to registerShopBuyer on the IO
 * scheduler, and delivers the callbacks on the Android main thread. There, a true result closes
 * the screen, while a false result or a failure shows the registration error. Loading is hidden on
 * completion or on error.
 */
package dorlara.com.ihnuzarx.vetlist.ui.more.profile;

import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.IOException;

import dorlara.com.ihnuzarx.vetlist.core.models.profile.BuyerRegisterModel;
import dorlara.com.ihnuzarx.vetlist.core.presenters.BasePresenter;
import dorlara.com.ihnuzarx.vetlist.core.services.APIService;
import dorlara.com.ihnuzarx.vetlist.core.services.RetrofitException;
import dorlara.com.ihnuzarx.vetlist.core.services.results.ServiceBaseErrorResponse;
import dorlara.com.ihnuzarx.vetlist.core.services.results.ServiceBaseSuccessResponse;

public class BuyerRegisterPresenter extends BasePresenter<BuyerRegisterView> {

    private APIService apiService;

    public BuyerRegisterPresenter(APIService apiService) {
        this.apiService = apiService;
    }

    /**
     * The activity calls this only after the builder has validated the form, and checkViewBind
     * runs before the view is touched.
     */
    public void registerBuyer(BuyerRegisterModel buyerRegisterModel) {
        checkViewBind();
        getIView().showLoading();
        apiService.getApi().registerShopBuyer(buyerRegisterModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    private void handleResponse(ServiceBaseSuccessResponse responseModel) {
                        // isResult carries the server's verdict inside a successful response. On
                        // this path the loading state is cleared later by onComplete.
                        if (responseModel.isResult()) {
                            getIView().closeScreen();
                        } else {
                            getIView().showRegisterError();
                        }
                    }

                    @Override
                    public void onNext(Object serviceBaseSuccessResponse) {
                        handleResponse((ServiceBaseSuccessResponse) serviceBaseSuccessResponse);
                    }

                    // The throwable is treated as a RetrofitException, and its error body is
                    // parsed as ServiceBaseErrorResponse. Its message is shown as a second toast
                    // after the generic error. If the body cannot be read, the IOException is only
                    // printed.
                    @Override
                    public void onError(Throwable e) {
                        getIView().hideLoading();
                        getIView().showRegisterError();
                        RetrofitException exception = (RetrofitException) e;
                        ServiceBaseErrorResponse errorResponse = null;
                        try {
                            errorResponse = exception.getErrorBodyAs(ServiceBaseErrorResponse.class);
                            getIView().showMessage(errorResponse.getError().getMessage());
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onComplete() {
                        getIView().hideLoading();
                    }
                });
    }
}
