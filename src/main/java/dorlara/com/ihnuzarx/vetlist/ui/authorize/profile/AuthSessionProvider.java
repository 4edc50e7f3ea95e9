/*
 * Presenter for the sign-up and profile form, driving a SignUpView in modes chosen by the action
 * string given to bindUser. The bind methods prefill and hide fields from a UserModel, the select
 * methods toggle sections, and submitIfValid lets the view submit once the matching validator
 * passes. register, updateProfile and requestChangeToThaiVet send a request on the io scheduler
 * and handle it on the main thread, then either close the screen via finishWithResult or show a
 * snackbar. loadCountries and loadUniversities fill the lists that getCountryId and
 * getUniversityId search by display name, so those lookups need a finished load.
 */
package dorlara.com.ihnuzarx.vetlist.ui.authorize.profile;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;

import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import dorlara.com.ihnuzarx.vetlist.core.models.profile.CountryModel;
import dorlara.com.ihnuzarx.vetlist.core.models.profile.UniversityModel;
import dorlara.com.ihnuzarx.vetlist.core.models.profile.UserModel;
import dorlara.com.ihnuzarx.vetlist.core.models.profile.UserRegisterModel;
import dorlara.com.ihnuzarx.vetlist.core.presenters.BasePresenter;
import dorlara.com.ihnuzarx.vetlist.core.services.APIService;
import dorlara.com.ihnuzarx.vetlist.core.services.RetrofitException;
import dorlara.com.ihnuzarx.vetlist.core.services.results.ServiceBaseErrorResponse;
import dorlara.com.ihnuzarx.vetlist.core.services.results.ServiceBaseSuccessResponse;
import dorlara.com.ihnuzarx.vetlist.core.services.results.ServiceFeedResponse;

public class AuthSessionProvider extends BasePresenter<SignUpView> {

    private APIService apiService;
    /**
     * Set only by bindUser. While it is null, the load handlers skip preselecting the saved
     * country and university.
     */
    private UserModel userModel;
    /**
     * Also set only by bindUser and compared with two exact, case-sensitive labels. submitIfValid
     * calls equals on it, so it must be non-null before that call.
     */
    private String action;
    /**
     * Filled by loadUniversities with addAll, so a second load appends a second copy;
     * indexOfUniversity still resolves a name to its first copy.
     */
    private List<UniversityModel> universities = new ArrayList<>();
    /**
     * Country counterpart of universities, filled by loadCountries and searched by indexOfCountry.
     */
    private List<CountryModel> countries = new ArrayList<>();

    /**
     * Package-private, so it can be called only from this package, as AuthSessionFactory does.
     */
    AuthSessionProvider(APIService apiService) {
        this.apiService = apiService;
    }

    /**
     * Stores the user and mode, then prefills the view for the two known labels. Any other label
     * stores both and leaves the view untouched, and a null action throws NullPointerException at
     * equals.
     */
    public void bindUser(UserModel userModel, String action) {
        this.userModel = userModel;
        this.action = action;
        if (action.equals("Edit Profile")) {
            bindEditProfile();
        }else if (action.equals("Request Change To Thai Vet")){
            bindChangeToThaiVet();
        }
    }

    /**
     * Thai-vet request mode prefills only name, gender, workplace, batch, licence and job
     * position. It hides email, passwords, alias, account type, status, country and foreign
     * university, and it never shows images or sets the user type.
     */
    private void bindChangeToThaiVet() {
        checkViewBind();
        getIView().hideProfileImage();
        getIView().hideEmail();
        getIView().disableEmail();
        getIView().disableUserTypeSelection();
        getIView().hideAccountTypeSegment();
        getIView().hidePasswordLayout();
        getIView().hidePassword2Layout();
        getIView().hideAlias();
        getIView().setFirstName(userModel.getFirstName());
        getIView().setLastName(userModel.getLastName());
        getIView().setGender(userModel.getGender());
        getIView().setWorkPlace(userModel.getWorkplace());
        getIView().hideStatusAndCountry();
        getIView().setBatch(userModel.getBatch());
        getIView().setLicence(userModel.getLicence());
        getIView().setJobPosition(userModel.getJobPosition());
        getIView().hideForeignUniversity();
    }

    /**
     * Edit mode shows and prefills every field, including both images, alias and user type, but
     * locks email and user type and hides the password fields. Country and university are not set
     * here; the load handlers select them from userModel once the lists arrive.
     */
    private void bindEditProfile() {
        checkViewBind();
        getIView().showProfileImage(userModel.getUrlProfileImage());
        getIView().setEmail(userModel.getEmail());
        getIView().disableEmail();
        getIView().disableUserTypeSelection();
        getIView().hidePasswordLayout();
        getIView().hidePassword2Layout();
        getIView().setAlias(userModel.getAlias());
        getIView().setFirstName(userModel.getFirstName());
        getIView().setLastName(userModel.getLastName());
        getIView().setGender(userModel.getGender());
        getIView().setWorkPlace(userModel.getWorkplace());
        getIView().showStatusAndCountry();
        getIView().setUserType(userModel.getUserType());
        getIView().setBatch(userModel.getBatch());
        getIView().setLicence(userModel.getLicence());
        getIView().setCardImage(userModel.getUrlCardImage());
        getIView().setJobPosition(userModel.getJobPosition());
        getIView().setForeignUniversity(userModel.getForeignUniversity());
    }

    public void updateProfile(UserRegisterModel userRegisterModel) {
        checkViewBind();
        // Paired with hideLoading in onError or onComplete, one of which ends the request's
        // stream.
        getIView().showLoading();
        // the password part is sent as a fixed placeholder value when updating
        apiService.getApi().updateCurrentUser(userRegisterModel.getProfileImage(),
                                                                        RequestBody.create(MultipartBody.FORM, "password"),
                                                                        userRegisterModel.getCardImage(),
                                                                        userRegisterModel.getUniversity(),
                                                                        userRegisterModel.getCountry(),
                                                                        userRegisterModel.getUserType(),
                                                                        userRegisterModel.getEmail(),
                                                                        userRegisterModel.getFirstName(),
                                                                        userRegisterModel.getLastName(),
                                                                        userRegisterModel.getAlias(),
                                                                        userRegisterModel.getGender(),
                                                                        userRegisterModel.getWorkplace(),
                                                                        userRegisterModel.getLicence(),
                                                                        userRegisterModel.getBatch(),
                                                                        userRegisterModel.getJobPosition(),
                                                                        userRegisterModel.getForeignUniversity())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {

                    // The observer is raw, so values arrive as Object and are cast to the success
                    // response type.
                    @Override
                    public void onNext(Object value) {
                        handleResponse((ServiceBaseSuccessResponse) value);
                    }

                    public void handleResponse(ServiceBaseSuccessResponse response) {
                        // A false result flag neither closes the screen nor shows a message; only
                        // the loading indicator is hidden, in onComplete.
                        if (response.isResult()) {
                            getIView().finishWithResult();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getIView().hideLoading();
                        RetrofitException error = (RetrofitException) e;
                        try {
                            // Parses the HTTP error body into ServiceBaseErrorResponse to show the
                            // server's message. If reading the body fails with IOException, a
                            // fixed message is shown instead.
                            ServiceBaseErrorResponse errorResponse = error.getErrorBodyAs(ServiceBaseErrorResponse.class);
                            getIView().showErrorSnackbar(errorResponse.getError().getMessage());
                        } catch (IOException e1) {
                            e1.printStackTrace();
                            getIView().showErrorSnackbar("request not success");
                        }
                    }

                    @Override
                    public void onComplete() {
                        // On success the screen was already closed in onNext if the flag was true,
                        // so only the indicator is left to hide.
                        getIView().hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }
                });
    }

    /**
     * Sends only the card image, university, country, name, gender, workplace, licence, batch, job
     * position and foreign university, with no email, password, alias, profile image or user type.
     * Response and error handling match updateProfile.
     */
    public void requestChangeToThaiVet(UserRegisterModel userRegisterModel) {
        checkViewBind();
        getIView().showLoading();
        apiService.getApi().requestChangeStatusToThaiVet(
                                                                        userRegisterModel.getCardImage(),
                                                                        userRegisterModel.getUniversity(),
                                                                        userRegisterModel.getCountry(),
                                                                        userRegisterModel.getFirstName(),
                                                                        userRegisterModel.getLastName(),
                                                                        userRegisterModel.getGender(),
                                                                        userRegisterModel.getWorkplace(),
                                                                        userRegisterModel.getLicence(),
                                                                        userRegisterModel.getBatch(),
                                                                        userRegisterModel.getJobPosition(),
                                                                        userRegisterModel.getForeignUniversity())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {

                    @Override
                    public void onNext(Object value) {
                        // Same raw-Observer cast as in updateProfile.
                        handleResponse((ServiceBaseSuccessResponse) value);
                    }

                    public void handleResponse(ServiceBaseSuccessResponse response) {
                        // As in updateProfile, a false flag leaves the screen open with no
                        // message.
                        if (response.isResult()) {
                            getIView().finishWithResult();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getIView().hideLoading();
                        RetrofitException error = (RetrofitException) e;
                        try {
                            // Same error-body parsing and fallback text as updateProfile.
                            ServiceBaseErrorResponse errorResponse = error.getErrorBodyAs(ServiceBaseErrorResponse.class);
                            getIView().showErrorSnackbar(errorResponse.getError().getMessage());
                        } catch (IOException e1) {
                            e1.printStackTrace();
                            getIView().showErrorSnackbar("request not success");
                        }
                    }

                    @Override
                    public void onComplete() {
                        getIView().hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }
                });
    }

    /**
     * Lets the view submit only when the form for the current mode is valid; bindUser must have
     * set action first.
     */
    public void submitIfValid() {
        checkViewBind();
        // && binds tighter than ||, so this reads (edit and student valid) or (Thai-vet request
        // and personal info valid) or vet form valid. Example: with action "Edit Profile", an
        // invalid student form and a valid vet form, the checks give false, false, true, so it
        // submits. Every mode falls through to isVetFormValid when its own check fails.
        if (action.equals("Edit Profile") && getIView().isStudentFormValid() || action.equals("Request Change To Thai Vet") && getIView().isPersonalInfoValid() ||
            getIView().isVetFormValid()) {
            getIView().submit();
        }
    }

    /**
     * Unlike updateProfile, this sends the password taken from the model. Success and error
     * handling are the same.
     */
    public void register(UserRegisterModel userRegisterModel) {
        checkViewBind();
        getIView().showLoading();
        apiService.getApi().register(userRegisterModel.getProfileImage(),
                                                                userRegisterModel.getPassword(),
                                                                userRegisterModel.getCardImage(),
                                                                userRegisterModel.getUniversity(),
                                                                userRegisterModel.getCountry(),
                                                                userRegisterModel.getUserType(),
                                                                userRegisterModel.getEmail(),
                                                                userRegisterModel.getFirstName(),
                                                                userRegisterModel.getLastName(),
                                                                userRegisterModel.getAlias(),
                                                                userRegisterModel.getGender(),
                                                                userRegisterModel.getWorkplace(),
                                                                userRegisterModel.getLicence(),
                                                                userRegisterModel.getBatch(),
                                                                userRegisterModel.getJobPosition(),
                                                                userRegisterModel.getForeignUniversity())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object value) {
                        // Same raw-Observer cast as the other requests.
                        handleResponse((ServiceBaseSuccessResponse) value);
                    }

                    public void handleResponse(ServiceBaseSuccessResponse response) {
                        // A true flag closes the screen; a false one only hides loading in
                        // onComplete.
                        if (response.isResult()) {
                            getIView().finishWithResult();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getIView().hideLoading();
                        RetrofitException error = (RetrofitException) e;
                        try {
                            // Server message from the error body, or the fixed fallback if the
                            // body can't be read.
                            ServiceBaseErrorResponse errorResponse = error.getErrorBodyAs(ServiceBaseErrorResponse.class);
                            getIView().showErrorSnackbar(errorResponse.getError().getMessage());
                        } catch (IOException e1) {
                            e1.printStackTrace();
                            getIView().showErrorSnackbar("request not success");
                        }
                    }

                    @Override
                    public void onComplete() {
                        getIView().hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }
                });
    }

    /**
     * Fetches countries for the given language without a loading indicator. Both a failed call and
     * a false result flag end in the same snackbar.
     */
    public void loadCountries(String language) {
        checkViewBind();
        apiService.getApi().getCountries(language)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {

                    @Override
                    public void onNext(Object value) {
                        handleCountries((ServiceFeedResponse.ServiceCountriesResult) value);
                    }

                    public void handleCountries(ServiceFeedResponse.ServiceCountriesResult result) {
                        if (result.isResult()) {
                            // The view gets the names and the next value as received. This class
                            // keeps the full models, appended to any earlier load, so names can
                            // later be turned back into ids.
                            getIView().addCountries(result.toStringList(), result.getNext());
                            countries.addAll(result.getCountries());
                            // userModel is non-null only after bindUser has stored a user, and
                            // only then is the saved country selected in the freshly filled list.
                            if (userModel != null) {
                                getIView().setCountry(userModel.getCountryName());
                            }
                        } else {
                            getIView().showErrorSnackbar("load country not success");
                        }
                    }

                    // A failed call shows the same snackbar as a response whose result flag is
                    // false.
                    @Override
                    public void onError(Throwable e) {
                        getIView().showErrorSnackbar("load country not success");
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }
                });
    }

    /**
     * Same flow as loadCountries, but with no language argument and no next value passed to the
     * view.
     */
    public void loadUniversities() {
        checkViewBind();
        apiService.getApi().getUniversities()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {

                    @Override
                    public void onNext(Object value) {
                        handleUniversities((ServiceFeedResponse.ServiceUniversitiesResult) value);
                    }

                    public void handleUniversities(ServiceFeedResponse.ServiceUniversitiesResult result) {
                        if (result.isResult()) {
                            // Names go to the view, and models are appended to universities for
                            // later id lookups.
                            getIView().addUniversities(result.toStringList());
                            universities.addAll(result.getUniversities());
                            // Selects the saved university once its name exists in the picker.
                            if (userModel != null) {
                                getIView().setUniversity(userModel.getUniversityName());
                            }
                        } else {
                            getIView().showErrorSnackbar("load university not success");
                        }
                    }

                    // As in loadCountries, a failed call shows the same snackbar.
                    @Override
                    public void onError(Throwable e) {
                        getIView().showErrorSnackbar("load university not success");
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }
                });
    }

    /**
     * Maps a display name to an id via indexOfUniversity. With universities [A id 3, B id 7], "B"
     * gives index 1 and id 7, while an unknown "Z" gives index 0 and id 3. Before any load the
     * list is empty and get(0) throws IndexOutOfBoundsException.
     */
    public int getUniversityId(String x) {
        return universities.get(indexOfUniversity(x)).getId();
    }

    /**
     * Same name-to-id mapping for countries, with the same fallback to the first entry and the
     * same need for a finished load.
     */
    public int getCountryId(String x) {
        return countries.get(indexOfCountry(x)).getId();
    }

    // falls back to the first entry when no name matches
    public int indexOfUniversity(String x) {
        // Linear scan with exact, case-sensitive equals. With duplicate names the first wins, and
        // a null name matches nothing.
        for (int i = 0; i < universities.size(); i++) {
            if (universities.get(i).getName().equals(x)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Mirrors selectForeignUniversity: after either call exactly one of the university picker and
     * the foreign-university field is visible. Here the name hints switch to their Thai variants.
     */
    public void selectThaiUniversity() {
        checkViewBind();
        getIView().showUniversity();
        getIView().hideForeignUniversity();
        getIView().setFirstNameHintThai();
        getIView().setLastNameHintThai();
    }

    /**
     * Shows the foreign-university field, hides the picker and restores the default name hints.
     */
    public void selectForeignUniversity() {
        checkViewBind();
        getIView().showForeignUniversity();
        getIView().hideUniversity();
        getIView().setFirstNameHint();
        getIView().setLastNameHint();
    }

    /**
     * Vet type shows the licence, personal, job and workplace sections and relabels the licence
     * field for a licence picture. Unlike the student path, existing licence text is kept.
     */
    public void selectVetUserType() {
        checkViewBind();
        getIView().showLicenceLayout();
        getIView().showPersonalLayout();
        getIView().showJobPosition();
        getIView().showWorkPlace();
        getIView().setLicenceLabelPicture();
        getIView().setLicencePlaceholderLicence();
    }

    /**
     * Student type clears the licence field, which is then relabelled for a student id, and hides
     * workplace and job position.
     */
    public void selectStudentUserType() {
        checkViewBind();
        getIView().clearLicence();
        getIView().hideWorkPlace();
        getIView().showPersonalLayout();
        getIView().hideJobPosition();
        getIView().setLicenceLabelStudentId();
        getIView().setLicencePlaceholderStudent();
    }

    // falls back to the first entry when no name matches
    public int indexOfCountry(String x) {
        // Same lookup as indexOfUniversity: exact match, the first duplicate wins, and unknown or
        // null names fall back to 0.
        for (int i = 0; i < countries.size(); i++) {
            if (countries.get(i).getName().equals(x)) {
                return i;
            }
        }
        return 0;
    }
}
