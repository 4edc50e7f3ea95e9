/*
 * Sign-up and profile form screen that works as the passive view for an injected
 * AuthSessionProvider presenter. The presenter is injected in onCreate and bound in onCreateView,
 * where the widgets are built and countries, universities and the user are loaded. From then on
 * the presenter shapes the form through the show, hide and set methods: registration, profile
 * editing or a change-to-Thai-vet request. Tapping an image view records the target slot in
 * imageRequestCode and asks for the camera permission through Dexter before opening the EasyImage
 * chooser. The picked file returns through onActivityResult and is rotated, saved and kept in
 * profileImageFile or cardImageFile. The sign-up button goes to presenter.submitIfValid, and
 * submit builds a UserRegisterModel from every field and sends it to the presenter call chosen by
 * the action argument.
 */
package dorlara.com.ihnuzarx.vetlist.ui.authorize.profile;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatSpinner;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.dd.processbutton.iml.ActionProcessButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;
import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.core.models.profile.UserModel;
import dorlara.com.ihnuzarx.vetlist.core.models.profile.UserRegisterBuilder;
import dorlara.com.ihnuzarx.vetlist.core.models.profile.UserRegisterModel;
import dorlara.com.ihnuzarx.vetlist.util.BitmapSaver;
import dorlara.com.ihnuzarx.vetlist.util.FormValidator;
import dorlara.com.ihnuzarx.vetlist.util.ImageOrientationFixer;
import dorlara.com.ihnuzarx.vetlist.widget.MySimpleDraweeView;
import dorlara.com.vetlist.ui.BaseActivity;

public class SignUpFragment extends BaseAuthFragment implements View.OnClickListener,
        SignUpView{
    /**
     * Injected in onCreate through the hosting BaseActivity's component, so it is null until then;
     * every button action and the country and university id lookups go through it.
     */
    @Inject AuthSessionProvider presenter;

    /**
     * Set in onAttach from the host context and cleared in onDetach; a host that does not
     * implement OnSignUpInteractionListener makes attach throw.
     */
    private OnSignUpInteractionListener listener;

    /**
     * Inflated layout, saved in onCreateView. The init methods, the label setters, the layout show
     * and hide methods and the snackbar all look views up through it, so none of them may run
     * before onCreateView.
     */
    private View rootView;

    // target of the picked image: 1001 = profile image, 1002 = card image
    private int imageRequestCode;

    private MySimpleDraweeView profileImageView;
    private MySimpleDraweeView cardImageView;

    private ActionProcessButton signUpButton;

    /**
     * Saved copies written by BitmapSaver in handleImagePicked; each stays null until the user
     * picks an image for that slot, and both go to the register builder as they are.
     */
    private File profileImageFile;
    private File cardImageFile;

    /**
     * Assigned only in submit: "VET" or "STD" from the vet radio button, and "m" or "f" from the
     * male radio button.
     */
    private String userType;
    private String gender;

    private RadioButton vetRadioButton;
    private RadioButton studentRadioButton;
    private RadioButton maleRadioButton;
    private RadioButton femaleRadioButton;

    private TextInputLayout emailLayout;
    private TextInputLayout aliasLayout;
    private TextInputLayout passwordLayout;
    private TextInputLayout password2Layout;
    private TextInputLayout firstNameLayout;
    private TextInputLayout lastNameLayout;
    private TextInputLayout workPlaceLayout;
    private TextInputLayout licenceLayout;
    private TextInputLayout batchLayout;
    private TextInputLayout jobPositionLayout;
    private TextInputLayout foreignUniversityLayout;

    /**
     * Backing lists handed directly to the spinner adapters; they are changed in place and
     * followed by notifyDataSetChanged so the spinners redraw.
     */
    private List<String> universityNames = new ArrayList<>();
    private List<String> countryNames = new ArrayList<>();

    private AppCompatSpinner countrySpinner;
    private AppCompatSpinner universitySpinner;

    private ArrayAdapter<String> universityAdapter;
    private ArrayAdapter<String> countryAdapter;

    /**
     * Both are read from the fragment arguments in onCreateView; userModel stays null when its key
     * is absent, while action picks both the screen title and the presenter call in submit.
     */
    private UserModel userModel;
    private String action;

    /**
     * Both image views share this fragment as their click listener, and onClick tells them apart
     * by view id.
     */
    private void initImageViews() {
        profileImageView = (MySimpleDraweeView) rootView.findViewById(R.id.profileImage);
        cardImageView = (MySimpleDraweeView) rootView.findViewById(R.id.cardImageView);

        profileImageView.setOnClickListener(this);
        cardImageView.setOnClickListener(this);
    }

    private void initInputFields() {
        emailLayout = (TextInputLayout) rootView.findViewById(R.id.emailTextInputLayout);
        aliasLayout = (TextInputLayout) rootView.findViewById(R.id.aliasTextInputLayout);
        passwordLayout = (TextInputLayout) rootView.findViewById(R.id.passwordTextInputLayout);
        passwordLayout.setPasswordVisibilityToggleEnabled(true);
        password2Layout = (TextInputLayout) rootView.findViewById(R.id.password2TextInputLayout);
        password2Layout.setPasswordVisibilityToggleEnabled(true);
        firstNameLayout = (TextInputLayout) rootView.findViewById(R.id.firstNameTextInputLayout);
        lastNameLayout = (TextInputLayout) rootView.findViewById(R.id.lastNameTextInputLayout);
        workPlaceLayout = (TextInputLayout) rootView.findViewById(R.id.workPlaceTextInputLayout);
        licenceLayout = (TextInputLayout) rootView.findViewById(R.id.licenceTextInputLayout);
        batchLayout = (TextInputLayout) rootView.findViewById(R.id.batchTextInputLayout);
        jobPositionLayout = (TextInputLayout) rootView.findViewById(R.id.jobPositionTextInputLayout);
        foreignUniversityLayout = (TextInputLayout) rootView.findViewById(R.id.foreignUniversityTextInputLayout);

        // The gender buttons get no listener; only their checked state is read, by submit.
        maleRadioButton = (RadioButton) rootView.findViewById(R.id.maleRadioButton);
        femaleRadioButton = (RadioButton) rootView.findViewById(R.id.femaleRadioButton);

        signUpButton = (ActionProcessButton) rootView.findViewById(R.id.signUpButton);
        signUpButton.setOnClickListener(this);
    }

    private void initRadioButtons() {
        vetRadioButton = (RadioButton) rootView.findViewById(R.id.vetRadioButton);
        studentRadioButton = (RadioButton) rootView.findViewById(R.id.studentRadioButton);

        // Only the vet button is listened to: checking it selects the vet type and unchecking it
        // selects the student type, so a change either way notifies the presenter.
        vetRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    presenter.selectVetUserType();
                } else {
                    presenter.selectStudentUserType();
                }
            }
        });
    }

    private void initSpinners() {
        countrySpinner = (AppCompatSpinner) rootView.findViewById(R.id.countrySpinner);
        universitySpinner = (AppCompatSpinner) rootView.findViewById(R.id.universitySpinner);

        // The adapters wrap countryNames and universityNames themselves, so later additions to
        // those lists appear once notifyDataSetChanged is called.
        countryAdapter = new ArrayAdapter<>(getContext(),
                android.R.layout.simple_spinner_item, countryNames);
        countryAdapter.setDropDownViewResource(android.R.layout
                .simple_spinner_dropdown_item);
        countrySpinner.setAdapter(countryAdapter);

        countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Matching ignores letter case, so "Thailand" or "THAILAND" starts the
                // Thai-university flow and any other name starts the foreign one. Spinners also
                // report their initial selection, so this can run once without user input.
                if (parent.getItemAtPosition(position).toString().toLowerCase().equals("thailand")) {
                    presenter.selectThaiUniversity();
                } else {
                    presenter.selectForeignUniversity();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        universityAdapter = new ArrayAdapter<String>(getContext(),
                android.R.layout.simple_spinner_item, universityNames);
        universityAdapter.setDropDownViewResource(android.R.layout
                .simple_spinner_dropdown_item);
        universitySpinner.setAdapter(universityAdapter);
    }

    /**
     * Camera shots are copied to a public gallery folder named after the app, and the gallery
     * allows a single pick; onDestroy clears this configuration again.
     */
    private void initImagePicker() {
        EasyImage.configuration(getContext())
                .setImagesFolderName(getActivity().getString(R.string.app_name))
                .setCopyTakenPhotosToPublicGalleryAppFolder(true)
                .setAllowMultiplePickInGallery(false);
    }

    /**
     * Read live from the radio button, so validation follows whatever is checked at the moment it
     * runs.
     */
    private boolean isStudent() {
        return studentRadioButton.isChecked();
    }

    /**
     * The chooser opens only after the permission is granted; which slot the result fills was
     * already set in imageRequestCode by onClick.
     */
    private void requestCameraPermission() {
        Dexter.withActivity(getActivity())
                .withPermission(Manifest.permission.CAMERA)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        // The final 0 is the EasyImage type value handed back to the picker
                        // callbacks, which do not use it here.
                        EasyImage.openChooserWithGallery(SignUpFragment.this, "เลือกรูปภาพ", 0);
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {

                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission,
                            final PermissionToken token) {

                        // Shown when Android asks for a rationale; Dexter keeps the request
                        // pending until one of the token calls continues or cancels it.
                        new AlertDialog.Builder(getActivity())
                                .setTitle(R.string.permission_rationale_title)
                                .setMessage(R.string.permission_rationale_message)
                                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        token.cancelPermissionRequest();
                                    }
                                })
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        token.continuePermissionRequest();
                                    }
                                })
                                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    // Runs on any dismissal, such as a back press or a tap
                                    // outside, so the request is cancelled even when no button was
                                    // pressed.
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        token.cancelPermissionRequest();
                                    }
                                })
                                .show();
                    }
                }).check();
    }

    /**
     * Packs the user and action under the keys onCreateView reads. Action must be non-null,
     * because onCreateView calls action.equals on it.
     */
    public static SignUpFragment newInstance(UserModel user, String action) {
        SignUpFragment fragment = new SignUpFragment();
        Bundle args = new Bundle();
        args.putParcelable("user-model-item", user);
        args.putString("action-string", action);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Decodes the file through MediaStore as a file URI, corrects its rotation and saves a copy
     * through BitmapSaver with width and height set to 1200. It then stores and shows that copy in
     * the slot chosen by imageRequestCode.
     */
    private void handleImagePicked(File file, EasyImage.ImageSource source) {
        try {
            Uri uri = Uri.parse("file://" + file.getAbsolutePath());
            Bitmap newBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                    uri);
            newBitmap = ImageOrientationFixer.fixOrientation(newBitmap, getContext(), uri, file.getAbsolutePath());
            File imageFile = new BitmapSaver()
                    .setSource(getActivity(), newBitmap)
                    .setWidth(1200)
                    .setHeight(1200)
                    .save();

            // With any code other than 1001 or 1002 the saved copy is left unused and nothing
            // changes on screen.
            if (imageRequestCode == 1001) {
                profileImageFile = imageFile;
                profileImageView.setImageURI(Uri.fromFile(imageFile));
            } else if (imageRequestCode == 1002) {
                cardImageFile = imageFile;
                cardImageView.setImageURI(Uri.fromFile(imageFile));
            }
        } catch (IOException e) {
            e.printStackTrace();
            showToast("Could not attach the image. Please try again.");
        }
    }

    /**
     * Only a cancelled camera capture can leave a file EasyImage created for it, so only that case
     * deletes one; a cancelled gallery pick leaves nothing to remove.
     */
    private void handleImagePickerCanceled(EasyImage.ImageSource source) {
        if (source == EasyImage.ImageSource.CAMERA) {
            File photoFile = EasyImage.lastlyTakenButCanceledPhoto(getContext());
            if (photoFile != null) photoFile.delete();
        }
    }

    @Override
    public void showLicenceLayout() {
        licenceLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The label and placeholder setters look their TextViews up in rootView on every call instead
     * of caching them.
     */
    @Override
    public void setLicenceLabelPicture() {
        ((TextView) rootView.findViewById(R.id.licenceCardLabelTextView))
                .setText("Licence Picture");
    }

    @Override
    public void setLicenceLabelStudentId() {
        ((TextView) rootView.findViewById(R.id.licenceCardLabelTextView))
                .setText("Vet Student ID Card");
    }

    /**
     * Each placeholder is an English sentence and a Thai line, separated by a newline.
     */
    @Override
    public void setLicencePlaceholderLicence() {
        ((TextView) rootView.findViewById(R.id.licenceCardPlaceHolderTextView))
                .setText("please attach your licence card " + "\n" + "กรุณาแนบภาพถ่ายบัตรประจำตัวสัตวแพทย์");
    }

    @Override
    public void setLicencePlaceholderStudent() {
        ((TextView) rootView.findViewById(R.id.licenceCardPlaceHolderTextView))
                .setText("please attach your student card " + "\n" + "กรุณาแนบภาพถ่ายบัตรนักเรียน");
    }

    @Override
    public void hidePasswordLayout() {
        passwordLayout.setVisibility(View.GONE);
    }

    @Override
    public void hidePassword2Layout() {
        password2Layout.setVisibility(View.GONE);
    }

    /**
     * The checks are joined with && and run in order, so they stop at the first failure and only
     * that field shows an error. For example, an empty email stops the chain before the alias is
     * checked. A non-student needs a card image before anything else, students skip work place and
     * licence, and the password needs at least 6 characters and must match the confirmation.
     */
    @Override
    public boolean isVetFormValid() {
        if (!isStudent() && cardImageFile == null) {
            showToast("Please attach license card image.");
            return false;
        }

        // work place and licence are only required for vets
        boolean returnValue = FormValidator.validateNotEmpty(emailLayout) &&
                FormValidator.validateEmail(emailLayout) &&
                FormValidator.validateNotEmpty(aliasLayout) &&

                FormValidator.validateNotEmpty(passwordLayout) &&
                FormValidator.validateNotEmpty(password2Layout) &&

                FormValidator.validateNotEmpty(firstNameLayout) &&
                FormValidator.validateNotEmpty(lastNameLayout) &&
                (isStudent() || FormValidator.validateNotEmpty(workPlaceLayout)) &&

                (isStudent() || FormValidator.validateNotEmpty(licenceLayout)) &&

                FormValidator.validateMinLength(passwordLayout, 6) &&
                FormValidator.validateMatch(passwordLayout, password2Layout);

        // A country must be selected here, since getSelectedItem() is dereferenced. The batch is
        // required only when the selected text equals "thailand" exactly, and it is not checked at
        // all once returnValue is already false.
        String selectedCountry = countrySpinner.getSelectedItem().toString();
        if (selectedCountry.equals("thailand")) {
            returnValue = returnValue && FormValidator.validateNotEmpty(batchLayout);
        }

        return returnValue;
    }

    /**
     * Same chain as isVetFormValid but without the empty and minimum-length checks on the
     * passwords; only their match check remains.
     */
    @Override
    public boolean isStudentFormValid() {
        if (!isStudent() && cardImageFile == null) {
            showToast("Please attach license card image.");
            return false;
        }

        boolean returnValue = FormValidator.validateNotEmpty(emailLayout) &&
                FormValidator.validateEmail(emailLayout) &&
                FormValidator.validateNotEmpty(aliasLayout) &&

                FormValidator.validateNotEmpty(firstNameLayout) &&
                FormValidator.validateNotEmpty(lastNameLayout) &&
                (isStudent() || FormValidator.validateNotEmpty(workPlaceLayout)) &&

                (isStudent() || FormValidator.validateNotEmpty(licenceLayout)) &&

                (isStudent() || (cardImageView != null)) &&

                FormValidator.validateMatch(passwordLayout, password2Layout);

        String selectedCountry = countrySpinner.getSelectedItem().toString();
        if (selectedCountry.equals("thailand")) {
            returnValue = returnValue && FormValidator.validateNotEmpty(batchLayout);
        }

        return returnValue;
    }

    /**
     * Checks only the five personal fields, with no exception for students; for example, a student
     * with an empty licence box fails here.
     */
    @Override
    public boolean isPersonalInfoValid() {
        return FormValidator.validateNotEmpty(firstNameLayout) &&
                FormValidator.validateNotEmpty(lastNameLayout) &&
                FormValidator.validateNotEmpty(workPlaceLayout) &&

                FormValidator.validateNotEmpty(licenceLayout) &&

                FormValidator.validateNotEmpty(batchLayout);
    }

    /**
     * Every field is read whether its layout is visible or not, so hidden fields send whatever
     * text they hold, possibly empty. Country and university go out as ids the presenter looks up
     * from the selected spinner texts, so both spinners need a selection.
     */
    @Override
    public void submit() {
        userType = vetRadioButton.isChecked() ? "VET" : "STD";
        gender = maleRadioButton.isChecked() ? "m" : "f";
        UserRegisterModel user = UserRegisterBuilder.newInstance()
                .userType(userType)

                .email(emailLayout.getEditText().getText().toString())
                .alias(aliasLayout.getEditText().getText().toString())
                .password(passwordLayout.getEditText().getText().toString())

                .profileImage(profileImageFile)
                .cardImage(cardImageFile)

                .firstName(firstNameLayout.getEditText().getText().toString())
                .lastName(lastNameLayout.getEditText().getText().toString())
                .gender(gender)

                .country(presenter.getCountryId(countrySpinner.getSelectedItem().toString()))
                .workPlace(workPlaceLayout.getEditText().getText().toString())

                .university(presenter.getUniversityId(universitySpinner.getSelectedItem().toString()))
                .batch(batchLayout.getEditText().getText().toString())

                .licence(licenceLayout.getEditText().getText().toString())
                .jobPosition(jobPositionLayout.getEditText().getText().toString())

                .foreignUniversity(foreignUniversityLayout.getEditText().getText().toString())

                .build();

        // These strings must match the ones checked in onCreateView exactly; any other action
        // falls through to register.
        switch (action) {
            case "Edit Profile":
                presenter.updateProfile(user);
                break;
            case "Request Change To Thai Vet":
                presenter.requestChangeToThaiVet(user);
                break;
            default: presenter.register(user);
        }
    }

    /**
     * Stays on screen until the user taps its action, which only dismisses it.
     */
    @Override
    public void showErrorSnackbar(String message) {
        final Snackbar snackbar = Snackbar.make(rootView.findViewById(R.id.rootLayout), message, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("Try again", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snackbar.dismiss();
            }
        })
        .show();
    }

    @Override
    public void addUniversities(List<String> universities) {
        // Replaces the list, so entries from earlier calls do not stay in it.
        universityNames.clear();
        universityNames.addAll(universities);
        universityAdapter.notifyDataSetChanged();
    }

    /**
     * A non-null selected country also triggers a university load before the country names are
     * added and the spinner is refreshed.
     */
    @Override
    public void addCountries(List<String> countries, String selectedCountry) {
        if (selectedCountry != null) {
            presenter.loadUniversities();
        }
        countryNames.addAll(countries);
        countryAdapter.notifyDataSetChanged();
    }

    /**
     * ENDLESS mode with progress 1 shows the button's running state; hideLoading sets progress 0
     * to return it to normal.
     */
    @Override
    public void showLoading() {
        signUpButton.setMode(ActionProcessButton.Mode.ENDLESS);
        signUpButton.setProgress(1);
    }

    public void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hideLoading() {
        signUpButton.setProgress(0);
    }

    @Override
    public void setForeignUniversity(String value) {
        foreignUniversityLayout.getEditText().setText(value);
    }

    /**
     * Returns RESULT_OK with an empty intent and closes the host activity, so the caller learns
     * only that the flow succeeded.
     */
    @Override
    public void finishWithResult() {
        Intent returnIntent = new Intent();
        getActivity().setResult(Activity.RESULT_OK, returnIntent);
        getActivity().finish();
    }

    @Override
    public void showProfileImage(String path) {
        profileImageView.setVisibility(View.VISIBLE);
        profileImageView.setImageURI(path);
    }

    @Override
    public void hideUniversity() {
        rootView.findViewById(R.id.universityLayout).setVisibility(View.GONE);
    }

    @Override
    public void setEmail(String value) {
        emailLayout.setVisibility(View.VISIBLE);
        emailLayout.getEditText().setText(value);
    }

    @Override
    public void hideForeignUniversity() {
        foreignUniversityLayout.setVisibility(View.GONE);
    }

    /**
     * The presenter turns the name into a spinner position. If the position changes, the spinner
     * fires its selection listener, which switches between the Thai and foreign university flows.
     */
    @Override
    public void setCountry(String value) {
        countrySpinner.setSelection(presenter.indexOfCountry(value));
    }

    @Override
    public void showForeignUniversity() {
        foreignUniversityLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setAlias(String value) {
        aliasLayout.getEditText().setText(value);
    }

    @Override
    public void showUniversity() {
        rootView.findViewById(R.id.universityLayout).setVisibility(View.VISIBLE);
    }

    @Override
    public void setFirstName(String value) {
        firstNameLayout.getEditText().setText(value);
    }

    /**
     * Disables editing and paints the tint_default color behind the text, so the email cannot be
     * changed.
     */
    @Override
    public void disableEmail() {
        emailLayout.getEditText().setEnabled(false);
        emailLayout.getEditText().setBackgroundColor(getResources().getColor(R.color.tint_default));
    }

    @Override
    public void setLastName(String value) {
        lastNameLayout.getEditText().setText(value);
    }

    @Override
    public void disableUserTypeSelection() {
        vetRadioButton.setEnabled(false);
        studentRadioButton.setEnabled(false);
    }

    /**
     * Any value other than exactly "m", null included, checks the female button.
     */
    @Override
    public void setGender(String gender) {
        if ("m".equals(gender)) {
            maleRadioButton.setChecked(true);
        } else {
            femaleRadioButton.setChecked(true);
        }
    }

    @Override
    public void hideProfileImage() {
        profileImageView.setVisibility(View.GONE);
    }

    @Override
    public void setWorkPlace(String value) {
        this.workPlaceLayout.getEditText().setText(value);
    }

    @Override
    public void hideEmail() {
        emailLayout.setVisibility(View.GONE);
    }

    @Override
    public void setJobPosition(String value) {
        jobPositionLayout.getEditText().setText(value);
    }

    /**
     * Makes the personal section visible and slides it in from the left with the platform
     * animation.
     */
    @Override
    public void showPersonalLayout() {
        View personalLayout = rootView.findViewById(R.id.personalLayout);
        personalLayout.setVisibility(View.VISIBLE);
        final Animation animSlideIn = AnimationUtils.loadAnimation(getContext(), android.R.anim.slide_in_left);
        personalLayout.startAnimation(animSlideIn);
    }

    /**
     * Case-insensitive, so "VET" and "vet" both check the vet button and any other value checks
     * the student button. The value must not be null, since toLowerCase is called on it. A state
     * change fires the vet button's listener and informs the presenter.
     */
    @Override
    public void setUserType(String userType) {
        if ("vet".equals(userType.toLowerCase())) {
            vetRadioButton.setChecked(true);
        } else {
            studentRadioButton.setChecked(true);
        }
    }

    @Override
    public void hideAlias() {
        aliasLayout.setVisibility(View.GONE);
    }

    @Override
    public void setUniversity(String value) {
        universitySpinner.setSelection(presenter.indexOfUniversity(value));
    }

    @Override
    public void hideWorkPlace() {
        workPlaceLayout.setVisibility(View.GONE);
    }

    @Override
    public void setBatch(String value) {
        this.batchLayout.getEditText().setText(value);
    }

    @Override
    public void showWorkPlace() {
        workPlaceLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setLicence(String value) {
        this.licenceLayout.getEditText().setText(value);
    }

    @Override
    public void hideJobPosition() {
        jobPositionLayout.setVisibility(View.GONE);
    }

    @Override
    public void setCardImage(String path) {
        cardImageView.setImageURI(path);
    }

    @Override
    public void showJobPosition() {
        jobPositionLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showStatusAndCountry() {
        rootView.findViewById(R.id.statusAndCountryContainerLayout).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideStatusAndCountry() {
        rootView.findViewById(R.id.statusAndCountryContainerLayout).setVisibility(View.GONE);
    }

    @Override
    public void hideAccountTypeSegment() {
        ((SegmentedGroup) rootView.findViewById(R.id.account_type_segmented)).setVisibility(View.GONE);
    }

    /**
     * Thai-language hints for the name fields; setFirstNameHint and setLastNameHint put the
     * English ones back.
     */
    @Override
    public void setFirstNameHintThai() {
        firstNameLayout.setHint("ชื่อภาษาไทย (ใช้ยืนยันกับสัตวแพทยสภา)");
    }

    @Override
    public void setLastNameHintThai() {
        lastNameLayout.setHint("นามสกุล (ใช้ยืนยันกับสัตวแพทยสภา)");
    }

    @Override
    public void setFirstNameHint() {
        firstNameLayout.setHint("First name");
    }

    @Override
    public void setLastNameHint() {
        lastNameLayout.setHint("Last name");
    }

    /**
     * Empties the text before hiding the field, so submit sends an empty licence rather than an
     * older value.
     */
    @Override
    public void clearLicence() {
        licenceLayout.getEditText().setText("");
        licenceLayout.setVisibility(View.GONE);
    }

    /**
     * Every activity result is passed to EasyImage, which handles its own requests and calls back
     * here; only the first file is used, since the gallery allows one pick.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        EasyImage.handleActivityResult(requestCode, resultCode, data, getActivity(), new DefaultCallback() {
            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
                Log.e("SignUpFragment", "onImagePickerError :" + e.getMessage());
            }

            @Override
            public void onImagesPicked(List<File> imageFiles, EasyImage.ImageSource source, int type) {
                if (imageFiles.size() > 0) {
                    handleImagePicked(imageFiles.get(0), source);
                }
            }

            @Override
            public void onCanceled(EasyImage.ImageSource source, int type) {
                handleImagePickerCanceled(source);
            }
        });
    }

    /**
     * Fails fast with a RuntimeException when the host does not implement the listener interface.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnSignUpInteractionListener) {
            listener = (OnSignUpInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * The image clicks record the slot before asking for the permission, because the result
     * arrives later in onActivityResult and reads imageRequestCode only then.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.profileImage:
                imageRequestCode = 1001;
                requestCameraPermission();
                break;
            case R.id.cardImageView:
                imageRequestCode = 1002;
                requestCameraPermission();
                break;
            case R.id.signUpButton:
                // Validation and submission are left to the presenter's submitIfValid.
                SignUpFragment.this.presenter.submitIfValid();
                break;
            default:
        }
    }

    /**
     * Injection has to happen here, before onCreateView binds the presenter; the cast requires the
     * host to be a BaseActivity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((BaseActivity) getActivity()).getActivityComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Reports this screen to Firebase Analytics under the class's simple name.
        FirebaseAnalytics.getInstance(getContext()).setCurrentScreen(getActivity(), "SignUpFragment", this.getClass().getSimpleName());

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_sign_up, container, false);

        // Arguments must have been set, as newInstance does; otherwise getArguments() returns null
        // and this line throws.
        if (getArguments().containsKey("user-model-item")) {
            userModel = getArguments().getParcelable("user-model-item");
        }

        if (getArguments().containsKey("action-string")) {
            action = getArguments().getString("action-string");
        }

        // The view is bound before rootView and the widgets exist, so any view call the presenter
        // made during bindView would find them null.
        presenter.bindView(this);

        rootView = view;

        // The widgets and adapters are built before the presenter loads data, since the loads may
        // fill the adapters and show or hide layouts through the view methods.
        initImagePicker();
        initImageViews();
        initInputFields();
        initRadioButtons();
        initSpinners();

        presenter.loadCountries("1");
        // Universities are loaded up front so the spinner has entries before a
        // country is chosen.
        presenter.loadUniversities();

        // Registration keeps the empty title; only the two named actions set one, and bindUser
        // receives it together with the possibly null userModel.
        String screenTitle = "";

        if (action.equals("Edit Profile")) {
            screenTitle = "Edit Profile";
        } else if (action.equals("Request Change To Thai Vet")) {
            screenTitle = "Request Change To Thai Vet";
        }

        presenter.bindUser(userModel, screenTitle);

        return view;
    }

    /**
     * Clears the EasyImage settings made in initImagePicker.
     */
    @Override
    public void onDestroy() {
        EasyImage.clearConfiguration(getContext());
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        // Drops the host reference so the detached fragment no longer holds the activity.
        super.onDetach();
        listener = null;
    }

    /**
     * Has no methods; onAttach only requires that the host implements it.
     */
    public interface OnSignUpInteractionListener {
    }
}
