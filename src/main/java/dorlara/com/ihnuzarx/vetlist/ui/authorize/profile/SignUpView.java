/*
 * Screen contract driven by AuthSessionProvider, covering mode setup, field prefill, show and hide
 * toggles, validity queries and result delivery. The presenter decides which of these to call and
 * when.
 */
package dorlara.com.ihnuzarx.vetlist.ui.authorize.profile;

import java.util.List;

import dorlara.com.ihnuzarx.vetlist.core.views.IView;

public interface SignUpView extends IView {
        /**
         * Called by the presenter only after a request returns a true result flag.
         */
        void finishWithResult();

        void showLoading();

        void hideLoading();

        void showErrorSnackbar(String msg);

        void showProfileImage(String url);

        void hideProfileImage();

        void setCardImage(String url);

        /**
         * These three validators are queried by submitIfValid. It picks among them by the bound
         * action and falls back to isVetFormValid when the mode's own check fails.
         */
        boolean isStudentFormValid();

        boolean isVetFormValid();

        boolean isPersonalInfoValid();

        /**
         * Called back only when submitIfValid finds a valid form.
         */
        void submit();

        void setAlias(String alias);

        void hideAlias();

        void setFirstName(String name);

        void setLastName(String name);

        void setEmail(String email);

        void hideEmail();

        void disableEmail();

        void setGender(String gender);

        void setWorkPlace(String workPlace);

        void hideWorkPlace();

        void hideJobPosition();

        void showWorkPlace();

        void showJobPosition();

        void showPersonalLayout();

        void setBatch(String batch);

        void setUserType(String type);

        void disableUserTypeSelection();

        void hideAccountTypeSegment();

        void hideForeignUniversity();

        void showForeignUniversity();

        void hideUniversity();

        void showUniversity();

        void setForeignUniversity(String foreign);

        void setLicence(String licence);

        void setJobPosition(String jobPosition);

        void setUniversity(String university);

        void setCountry(String country);

        void hidePasswordLayout();

        void hidePassword2Layout();

        void showStatusAndCountry();

        void hideStatusAndCountry();

        /**
         * Used when switching to the student type, alongside relabelling the licence field.
         */
        void clearLicence();

        /**
         * next is forwarded unchanged from the country response; the universities call has no such
         * value.
         */
        void addCountries(List<String> countryNames, String next);

        void addUniversities(List<String> universityNames);

        void setLicenceLabelPicture();

        void setLicenceLabelStudentId();

        void showLicenceLayout();

        void setLicencePlaceholderStudent();

        void setLicencePlaceholderLicence();

        void setFirstNameHintThai();

        void setLastNameHintThai();

        void setFirstNameHint();

        void setLastNameHint();

}
