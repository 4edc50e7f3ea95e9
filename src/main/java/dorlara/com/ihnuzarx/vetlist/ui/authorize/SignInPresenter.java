/*
 * Drives the sign-in flow for a bound SignInView, calling the API on an IO thread and reporting
 * back on the main thread. autoLogin skips the form when DataManager already holds a login,
 * refreshing the stored account in the background while the view opens the main screen. login
 * validates through the view, then either saves the returned account and navigates or shows the
 * server's error message. registerNotificationToken sends the device id and stored token to the
 * server without reporting anything to the view. The rest only pass navigation requests back to
 * the view after checking that it is bound.
 */
package dorlara.com.ihnuzarx.vetlist.ui.authorize;

import android.app.Application;
import android.content.Context;

import okhttp3.ResponseBody;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import dorlara.com.ihnuzarx.vetlist.core.DataManager;
import dorlara.com.ihnuzarx.vetlist.core.models.profile.UserModel;
import dorlara.com.ihnuzarx.vetlist.core.presenters.BasePresenter;
import dorlara.com.ihnuzarx.vetlist.core.services.APIService;
import dorlara.com.ihnuzarx.vetlist.core.services.RetrofitException;
import dorlara.com.ihnuzarx.vetlist.core.services.results.ServiceBaseErrorResponse;
import dorlara.com.ihnuzarx.vetlist.util.CommonUtil;

public class SignInPresenter extends BasePresenter<SignInView> {

    private APIService apiService;
    private DataManager dataManager;
    /**
     * The Application is held rather than an activity; it is used to read the device id.
     */
    private Context context;

    SignInPresenter(APIService apiService, DataManager dataManager, Application application) {
        this.apiService = apiService;
        this.dataManager = dataManager;
        this.context = application;
    }

    /**
     * Refreshes the stored account of a user who is already logged in; on failure it decodes the
     * server's error body to show its message, and falls back to a fixed message when the body
     * cannot be read.
     */
    private void fetchCurrentUser() {
        apiService.getApi().getCurrentUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserModel>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(UserModel userModel) {
                        dataManager.updateAccount(userModel);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        RetrofitException err = (RetrofitException)e;
                        ServiceBaseErrorResponse errorResponse;
                        try {
                            errorResponse = err.getErrorBodyAs(ServiceBaseErrorResponse.class);
                            getIView().showError(errorResponse.getError().getMessage());
                        } catch (IOException e1) {
                            getIView().showError("updated not success");
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void autoLogin() {
        if (dataManager.isLogin()) {
            checkViewBind();

            // The fetch is only started here; openMain runs at once without waiting, so the stored
            // account can be updated after the main screen has opened.
            fetchCurrentUser();
            getIView().openMain();
        }
    }

    public void login(final String username, final String password) {
        checkViewBind();

        // Invalid input sends no request and shows no progress.
        if (getIView().isInputValid()) {
            getIView().showProgress();

            apiService.getApi().login(username, password)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<UserModel>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(UserModel userModel) {
                            // A null account shows an error and skips both saving and navigation.
                            if (userModel == null) {
                                getIView().showError("something wrong");
                                return;
                            }
                            // The account is saved before openMain so it is already stored when
                            // the main screen starts.
                            dataManager.saveAccountFromLoginSuccess(userModel);
                            getIView().openMain();
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            // Progress is hidden first, so the button resets whether or not the
                            // error body can be parsed.
                            getIView().hideProgress();

                            RetrofitException retrofitException = (RetrofitException)e;
                            ServiceBaseErrorResponse loginFailModel = null;
                            try {
                                // The body is read as the service's common error shape; if that
                                // read fails, a generic username and password hint is shown
                                // instead.
                                loginFailModel = retrofitException.getErrorBodyAs(ServiceBaseErrorResponse.class);
                                getIView().showError(loginFailModel.getError().getMessage());
                            } catch (IOException e1) {
                                getIView().showError("please check your username and password");
                                e1.printStackTrace();
                            }
                        }

                        @Override
                        public void onComplete() {
                            getIView().hideProgress();
                        }
                    });

        }
    }

    public void openSignUp() {
        checkViewBind();
        getIView().openSignUp();
    }

    public void openForgetPassword() {
        checkViewBind();
        getIView().openForgetPassword();
    }

    public void showSignUpSuccess()  {
        checkViewBind();
        getIView().showSignUpSuccess();
    }

    public void registerNotificationToken() {
        // The device id read through the application context and the stored token identify this
        // install to the server; the third argument goes out as an empty string.
        String serialNumber = CommonUtil.getDeviceId(context);
        String deviceToken = dataManager.getFirebaseToken();
        String notificationToken = "";
        apiService.getApi().registerNotiToken(serialNumber, deviceToken, notificationToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull ResponseBody responseBody) {

                    }

                    // The error body is decoded here but not shown, so a failed registration does
                    // not interrupt the move to the main screen.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        RetrofitException retrofitException = (RetrofitException)e;
                        try {
                            ServiceBaseErrorResponse errorResponse = retrofitException.getErrorBodyAs(ServiceBaseErrorResponse.class);
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
