/*
 * Loads the advertisement feed for the calculator screen and hands it to the bound CalculatorView.
 * The request runs on the io scheduler and its result is delivered on the Android main thread, so
 * showAdvertisements may touch views directly.
 */
package dorlara.com.app.vetlist.ui.calculator;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import dorlara.com.ihnuzarx.vetlist.core.presenters.BasePresenter;
import dorlara.com.ihnuzarx.vetlist.core.services.APIService;
import dorlara.com.ihnuzarx.vetlist.core.services.results.ServiceFeedResponse;

public class CalculatorPresenter extends BasePresenter<CalculatorView> {
    private APIService apiService;

    public CalculatorPresenter(APIService apiService) {
        this.apiService = apiService;
    }

    public void loadAdvertisements() {
        // A view must be bound before loading, since the result is pushed straight to it.
        checkViewBind();
        apiService.getApi().getAdvertisements(true, true, "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ServiceFeedResponse.ServiceAdvertisementResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ServiceFeedResponse.ServiceAdvertisementResult value) {
                        handleResult(value);
                    }

                    // On failure nothing is passed on, and the view keeps its current
                    // advertisements.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void handleResult(ServiceFeedResponse.ServiceAdvertisementResult result) {
        // A response whose isResult is false is dropped without touching the view.
        if (result.isResult()) {
            getIView().showAdvertisements(result.getAdvertisementListFeedItem());
        }
    }
}
