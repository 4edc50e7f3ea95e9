/*
 * Robolectric tests of registration: a veterinarian signing up from the sign-in screen with both
 * pictures, a student from abroad naming a foreign university, and the order in which the form
 * reports missing or wrong fields. Every test first waits for the country spinner to fill, two
 * also for the university spinner, then fills fields with SignInTest.type and submits. Success is
 * checked by signing in as the new account and reading the returned user. pickPicture and png
 * answer the image picker's activity result with a small PNG file written to the cache directory;
 * error and indexOf read field errors and spinner positions.
 */
package dorlara.com.ihnuzarx.vetlist.account;

import static dorlara.com.ihnuzarx.vetlist.account.SignInTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import dorlara.com.ihnuzarx.vetlist.AppHarness;
import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.core.models.profile.UserModel;
import dorlara.com.ihnuzarx.vetlist.ui.authorize.SignInActivity;
import dorlara.com.ihnuzarx.vetlist.ui.authorize.SignUpActivity;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest extends AppHarness {

    @Test
    public void aNewVetSignsUp() {
        // Starts at sign-in and follows the sign-up link, so the result sign-up returns can be
        // handed back to the sign-in screen below.
        SignInActivity signIn = start(SignInActivity.class, new Intent());
        signIn.findViewById(R.id.signUpTextView).performClick();
        SignUpActivity signUp = next(signIn, SignUpActivity.class);
        AppCompatSpinner countries = signUp.findViewById(R.id.countrySpinner);
        AppCompatSpinner universities = signUp.findViewById(R.id.universitySpinner);
        // Both lists fill after the screen starts, so the test waits until each spinner has at
        // least one entry before choosing anything.
        waitUntil("countries and universities", () -> countries.getCount() > 0 && universities.getCount() > 0);

        // A veterinarian also gives a work place, a licence number and a licence card image; the
        // student test submits without them.
        signUp.findViewById(R.id.vetRadioButton).performClick();
        type(signUp, R.id.emailTextInputLayout, "new@example.com");
        type(signUp, R.id.aliasTextInputLayout, "Dr. New");
        type(signUp, R.id.passwordTextInputLayout, "newpass1");
        type(signUp, R.id.password2TextInputLayout, "newpass1");
        type(signUp, R.id.firstNameTextInputLayout, "New");
        type(signUp, R.id.lastNameTextInputLayout, "Vet");
        type(signUp, R.id.workPlaceTextInputLayout, "New Clinic");
        type(signUp, R.id.licenceTextInputLayout, "VET-99999");
        // The profile picture and the licence card each open a picker, answered with separate PNGs
        // named "face" and "card".
        pickPicture(signUp, R.id.profileImage, "face");
        pickPicture(signUp, R.id.cardImageView, "card");
        signUp.findViewById(R.id.signUpButton).performClick();

        waitUntil("sign-up to finish", () -> signUp.isFinishing());
        // Sign-up reports RESULT_OK to its caller.
        assertEquals(Activity.RESULT_OK, shadowOf(signUp).getResultCode());
        // Robolectric does not carry a result between activities on its own, so it is delivered to
        // sign-in by hand against the intent sign-in started for result; sign-in then shows the
        // "Congratulation!" dialog.
        shadowOf(signIn).receiveResult(shadowOf(signIn).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        assertEquals("Congratulation!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // Signing in as the new account shows its type came out as "Veterinarian" and that both
        // uploaded pictures got URLs.
        UserModel user = signIn("new@example.com", "newpass1");
        assertEquals("Veterinarian", user.getUserTypeString());
        assertTrue(!user.getUrlProfileImage().isEmpty() && !user.getUrlCardImage().isEmpty());
    }

    @Test
    public void aStudentFromAnotherCountryNamesTheirUniversity() {
        // Started directly, without sign-in, since only the account the server creates is checked.
        SignUpActivity signUp = start(SignUpActivity.class, new Intent());
        AppCompatSpinner countries = signUp.findViewById(R.id.countrySpinner);
        AppCompatSpinner universities = signUp.findViewById(R.id.universitySpinner);
        waitUntil("countries and universities", () -> countries.getCount() > 0 && universities.getCount() > 0);

        signUp.findViewById(R.id.studentRadioButton).performClick();
        // indexOf fails the test if "Japan" is not in the loaded list.
        countries.setSelection(indexOf(countries, "Japan"));
        // Choosing Japan shows the free-text field for a foreign university and sets the
        // university spinner's layout to GONE, not merely invisible.
        waitUntil("the foreign-university field", () -> signUp.findViewById(R.id.foreignUniversityTextInputLayout).isShown());
        assertEquals(View.GONE, signUp.findViewById(R.id.universityLayout).getVisibility());

        type(signUp, R.id.foreignUniversityTextInputLayout, "University of Tokyo");
        type(signUp, R.id.emailTextInputLayout, "student@example.com");
        type(signUp, R.id.aliasTextInputLayout, "Ken");
        type(signUp, R.id.passwordTextInputLayout, "kenpass1");
        type(signUp, R.id.password2TextInputLayout, "kenpass1");
        type(signUp, R.id.firstNameTextInputLayout, "Ken");
        type(signUp, R.id.lastNameTextInputLayout, "Sato");
        // No pictures, work place or licence are given for a student, and sign-up still finishes.
        signUp.findViewById(R.id.signUpButton).performClick();

        waitUntil("sign-up to finish", () -> signUp.isFinishing());
        // The stored account keeps the student type, the chosen country and the typed university
        // name.
        UserModel user = signIn("student@example.com", "kenpass1");
        assertEquals("Veterinary Student", user.getUserTypeString());
        assertEquals("Japan", user.getCountryName());
        assertEquals("University of Tokyo", user.getForeignUniversity());
    }

    @Test
    public void theFormShowsWhatIsMissingOrWrong() {
        SignUpActivity signUp = start(SignUpActivity.class, new Intent());
        AppCompatSpinner countries = signUp.findViewById(R.id.countrySpinner);
        waitUntil("countries", () -> countries.getCount() > 0);
        View submit = signUp.findViewById(R.id.signUpButton);
        // Errors are asserted one per submit, each fixed before the next, which pins the order of
        // checks: card image, email empty, email format, licence, password length, password match.
        signUp.findViewById(R.id.vetRadioButton).performClick();

        submit.performClick();
        // The missing card is reported as a toast, ahead of any field error.
        assertEquals("Please attach license card image.", ShadowToast.getTextOfLatestToast());

        pickPicture(signUp, R.id.cardImageView, "card");
        submit.performClick();
        assertEquals("can't empty.", error(signUp, R.id.emailTextInputLayout));

        type(signUp, R.id.emailTextInputLayout, "not-an-email");
        submit.performClick();
        assertEquals("is not email.", error(signUp, R.id.emailTextInputLayout));

        type(signUp, R.id.emailTextInputLayout, "new@example.com");
        type(signUp, R.id.aliasTextInputLayout, "Dr. New");
        // "short" has five characters, one under the minimum of six; its error appears only after
        // the licence is filled, so the licence is checked first.
        type(signUp, R.id.passwordTextInputLayout, "short");
        type(signUp, R.id.password2TextInputLayout, "short");
        type(signUp, R.id.firstNameTextInputLayout, "New");
        type(signUp, R.id.lastNameTextInputLayout, "Vet");
        type(signUp, R.id.workPlaceTextInputLayout, "New Clinic");
        submit.performClick();
        assertEquals("can't empty.", error(signUp, R.id.licenceTextInputLayout));

        type(signUp, R.id.licenceTextInputLayout, "VET-99999");
        submit.performClick();
        assertEquals("must be min length 6.", error(signUp, R.id.passwordTextInputLayout));

        type(signUp, R.id.passwordTextInputLayout, "newpass1");
        // Passwords of the right length that differ fail the confirmation check, and after every
        // failed submit the screen stays open.
        type(signUp, R.id.password2TextInputLayout, "newpass2");
        submit.performClick();
        assertEquals("Confirm password is not match.", error(signUp, R.id.password2TextInputLayout));
        assertTrue(!signUp.isFinishing());
    }

    /**
     * getError gives a CharSequence, turned into a String so assertEquals can compare it with a
     * literal; no error gives null.
     */
    static String error(Activity activity, int layoutId) {
        CharSequence error = ((TextInputLayout) activity.findViewById(layoutId)).getError();
        return error == null ? null : error.toString();
    }

    /**
     * Compares with equals against the spinner's item objects, so only an item equal to the String
     * matches; an absent item fails the test with its name in the message.
     */
    static int indexOf(AppCompatSpinner spinner, String item) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (item.equals(spinner.getItemAtPosition(i))) {
                return i;
            }
        }
        throw new AssertionError(item + " is not in the list");
    }

    /** Taps the view and, with the camera allowed, answers the picker that opens with a small PNG. */
    static void pickPicture(Activity activity, int viewId, String name) {
        pickPicture(activity, activity.findViewById(viewId), name);
    }

    static void pickPicture(Activity activity, View view, String name) {
        // CAMERA is granted before the tap so that the tap opens the picker, which must be the
        // next activity started for result.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        view.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The picker is answered with RESULT_OK and an intent whose data is the file Uri of a
        // freshly written PNG.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png(name))));
    }

    static File png(String name) {
        // Files go in the app's cache directory as name + ".png", so reusing a name overwrites the
        // earlier file.
        File file = new File(app().getCacheDir(), name + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            // An 8 by 8 ARGB_8888 bitmap; PNG is lossless, so the quality of 100 has no effect.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            // Any failure writing the file is rethrown as an AssertionError, failing the test.
            throw new AssertionError(e);
        }
        return file;
    }
}
