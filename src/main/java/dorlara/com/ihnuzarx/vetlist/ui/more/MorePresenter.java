/*
 * Fetches the More screen's data through APIService and pushes it to a bound MoreView. Each
 * request runs on the io scheduler and delivers on the main thread. Advertisement and count
 * responses reach the view only when isResult is true. The error, subscribe and complete callbacks
 * are empty, so a failed request leaves the screen as it was. refresh is the fragment's entry
 * point, and logout comes from the confirmation dialog; every method that touches the view calls
 * checkViewBind first.
 */
package dorlara.com.ihnuzarx.vetlist.ui.more;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import dorlara.com.ihnuzarx.vetlist.core.DataManager;
import dorlara.com.ihnuzarx.vetlist.core.SharedPreferenceData;
import dorlara.com.ihnuzarx.vetlist.core.presenters.BasePresenter;
import dorlara.com.ihnuzarx.vetlist.core.services.APIService;
import dorlara.com.ihnuzarx.vetlist.core.services.results.ServiceBaseSuccessResponse;
import dorlara.com.ihnuzarx.vetlist.core.services.results.ServiceFeedResponse;
import dorlara.com.ihnuzarx.vetlist.core.services.results.ServiceObjectResponse;

public class MorePresenter extends BasePresenter<MoreView> {
    /**
     * Used only by logout to clear local data.
     */
    private DataManager dataManager;
    private APIService apiService;
    /**
     * Supplies the current user and the stored order interaction count that backs the badge.
     */
    private SharedPreferenceData preferenceData;

    public MorePresenter(DataManager dataManager, APIService apiService, SharedPreferenceData preferenceData) {
        this.dataManager = dataManager;
        this.apiService = apiService;
        this.preferenceData = preferenceData;
    }

    /**
     * Started by refresh; on a successful result the whole feed item goes to showAdvertisements,
     * and a response with isResult false is dropped.
     */
    private void loadAdvertisements() {
        checkViewBind();
        apiService.getApi()
                .getAdvertisements(true,true,"1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ServiceFeedResponse.ServiceAdvertisementResult>() {
                    private void handleAdvertisements(ServiceFeedResponse.ServiceAdvertisementResult serviceAdvertisementResult) {
                        if(serviceAdvertisementResult.isResult()) {
                            getIView().showAdvertisements(serviceAdvertisementResult.getAdvertisementListFeedItem());
                        }
                    }
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull ServiceFeedResponse.ServiceAdvertisementResult serviceAdvertisementResult) {
                        handleAdvertisements(serviceAdvertisementResult);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * The request is only started here. subscribe returns at once, so the local logout, cache
     * clear and navigation below run without waiting for the server, and the user reaches sign-in
     * even if the call fails or is still in flight.
     */
    public void logout() {
        checkViewBind();
        apiService.getApi()
                .logout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ServiceBaseSuccessResponse>() {
                    private void handleLogoutResponse(ServiceBaseSuccessResponse result) {

                    }
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull ServiceBaseSuccessResponse response) {
                        handleLogoutResponse(response);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        dataManager.logout();
        apiService.clearAllCache();
        getIView().navigateToSignIn();
    }




    /**
     * Vet users see the stored count at once, and loadOrderInteractionCount replaces it when the
     * fresh count arrives. For everyone else the order section is hidden and no count is fetched.
     * Advertisements are requested in both cases.
     */
    public void refresh() {
        checkViewBind();
        loadAdvertisements();
        if(preferenceData.getUser().isVet()) {
            loadOrderInteractionCount();
            getIView().showOrderBadge(preferenceData.getOrderInteractionCount());
        }
        else {
            getIView().hideOrderLayout();
        }
    }



    /**
     * The fetched count is saved to preferences and then read back for the badge, so the badge
     * matches what refresh will show next time; a server count of 3 is stored as 3 and shown as
     * "3".
     */
    public void loadOrderInteractionCount() {
        checkViewBind();
        apiService.getApi()
                .getOrderInteraction()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ServiceObjectResponse.ServiceOrderInteractionCount>() {

                    private void handleOrderInteractionCount(ServiceObjectResponse.ServiceOrderInteractionCount serviceOrderInteractionCount) {

                        if(serviceOrderInteractionCount.isResult()) {

                            preferenceData.setOrderInteractionCount(serviceOrderInteractionCount.getInteractionCount().getCount());
                            getIView().showOrderBadge(preferenceData.getOrderInteractionCount());
                        }

                    }
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull ServiceObjectResponse.ServiceOrderInteractionCount serviceOrderInteractionCount) {
                        handleOrderInteractionCount(serviceOrderInteractionCount);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

}
