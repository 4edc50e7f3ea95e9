/*
 * Loads the current user from the API, caches it, and pushes its photo, alias, status, profile tab
 * and action button state to the bound ProfileView. refresh starts that load and hides the tab
 * strip at once, before any result arrives. The mark methods change the cached user's status
 * locally so the action button reflects a request just sent. The click handlers pass the cached
 * user to the screens they open, and the activity binds the view in onCreate before any of these
 * can run.
 */
package dorlara.com.ihnuzarx.vetlist.ui.more.profile;

import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.IOException;

import dorlara.com.ihnuzarx.vetlist.core.models.profile.UserModel;
import dorlara.com.ihnuzarx.vetlist.core.presenters.BasePresenter;
import dorlara.com.ihnuzarx.vetlist.core.services.APIService;
import dorlara.com.ihnuzarx.vetlist.core.services.RetrofitException;
import dorlara.com.ihnuzarx.vetlist.core.services.results.ServiceBaseErrorResponse;

public class ProfilePresenter extends BasePresenter<ProfileView> {
    private APIService apiService;
    /**
     * Set by each successful load and read by the mark and click methods. It stays null until the
     * first load delivers a user.
     */
    private UserModel userModel;

    public ProfilePresenter(APIService apiService) {
        this.apiService = apiService;
    }

    private void loadCurrentUser() {
        checkViewBind();
        getIView().showLoading();
        apiService.getApi().getCurrentUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // The cache is set before the view calls, so the activity acts on the same
                    // object. addProfileTab replaces the previous page with one built from this
                    // user.
                    private void handleUser(UserModel item) {

                        userModel = item;


                        getIView().setProfileImage(item.getUrlProfileImage());
                        getIView().setName(item.getAlias());
                        getIView().setStatus(item.getUserTypeString());

                        getIView().addProfileTab(item);

                        getIView().updateActionButton(item);
                    }

                    @Override
                    public void onNext(Object item) {
                        handleUser((UserModel) item);
                    }

                    // The loading state is hidden whether or not the error body can be parsed.
                    @Override
                    public void onError(Throwable e) {
                        RetrofitException exception = (RetrofitException) e;
                        ServiceBaseErrorResponse errorResponse = null;
                        try {
                            errorResponse = exception.getErrorBodyAs(ServiceBaseErrorResponse.class);

                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                        getIView().hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        getIView().hideLoading();
                    }
                });

    }

    public void refresh() {
        loadCurrentUser();
        checkViewBind();
        getIView().hideTabs();
    }

    public void markThaiVetInProgress() {
        userModel.setThaiVetApprovedStatus("in_progress");
        getIView().updateActionButton(userModel);
    }

    public void markBuyerRegisterInProgress() {
        userModel.setShopBuyerRegisterStatus("in_progress");
        getIView().updateActionButton(userModel);
    }

    /**
     * Without a cached user, the tap starts a load instead of opening the editor, so the user has
     * to tap again once the user has arrived.
     */
    public void onEditProfileClick() {
        checkViewBind();
        if (userModel == null) {
            loadCurrentUser();
            return;
        }
        getIView().openEditProfile(userModel);
    }

    public void onRequestThaiVetClick() {
        checkViewBind();
        getIView().openThaiVetRequest(userModel);
    }
}
