/*
 * Checks ProfileActivity against accounts seeded on the test backend. The tests cover what it
 * shows for a vet, an edit through SignUpActivity with the changes visible after a reload, a
 * student's request for the Thai vet status, and the label and state of the action button for
 * several other accounts. Each test signs in first, because the profile loads whichever account
 * signIn stored. The static helper loading is also imported by BuyerRegisterTest.
 */
package dorlara.com.ihnuzarx.vetlist.account;

import static dorlara.com.ihnuzarx.vetlist.account.SignInTest.type;
import static dorlara.com.ihnuzarx.vetlist.account.SignUpTest.pickPicture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import dorlara.com.ihnuzarx.vetlist.AppHarness;
import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.ui.authorize.SignUpActivity;
import dorlara.com.ihnuzarx.vetlist.ui.mainscreen.MainActivity;
import dorlara.com.ihnuzarx.vetlist.ui.more.profile.ProfileActivity;
import dorlara.com.ihnuzarx.vetlist.widget.progressbar.ProgressLayout;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AppHarness {

    @Test
    public void moreProfileShowsTheUserAndKeepsOneDetailsPage() {
        signIn("vet2@example.com", "vetpass2");
        MainActivity main = start(MainActivity.class, new Intent());
        main.findViewById(R.id.action_more).performClick();
        waitUntil("the More tab", () -> main.findViewById(R.id.profileButton) != null);
        // The click only records the started intent; the profile is then built from that intent
        // with a controller so it can be restarted later.
        main.findViewById(R.id.profileButton).performClick();

        ActivityController<ProfileActivity> controller =
                Robolectric.buildActivity(ProfileActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        ProfileActivity profile = controller.get();
        waitUntil("the user", () -> !loading(profile));
        assertEquals("Dr. Malee", text(profile, R.id.productNameTextView));
        assertEquals("Veterinarian", text(profile, R.id.statusTextview));
        // The email sits on the details page of the view pager, which can bind after the header,
        // so it is waited for rather than read at once.
        waitUntil("the details page", () -> "vet2@example.com".equals(text(profile, R.id.emailTextView)));
        assertEquals("Riverside Cat Clinic", text(profile, R.id.workPlaceTextView));
        Button action = profile.findViewById(R.id.actionButton);
        assertTrue(action.isShown() && action.isEnabled());
        assertEquals("สมัครเป็นผู้ซื้อ", action.getText().toString());

        // After the restart the profile loads the user again, and the pager must still hold
        // exactly one page, so a second load doesn't add another details tab.
        controller.pause().stop().restart().start().resume();
        waitUntil("the user to load again", () -> !loading(profile));
        assertEquals(1, ((ViewPager) profile.findViewById(R.id.viewpager)).getAdapter().getCount());
    }

    @Test
    public void editProfileSendsTheChangesAndTheProfileShowsThem() {
        signIn("vet2@example.com", "vetpass2");
        ActivityController<ProfileActivity> controller = Robolectric.buildActivity(ProfileActivity.class, new Intent()).setup();
        ProfileActivity profile = controller.get();
        waitUntil("the user", () -> !loading(profile));
        // The edit link opens SignUpActivity in edit mode, which shows in its toolbar title and in
        // the disabled email field and vet choice.
        profile.findViewById(R.id.editProfileTextView).performClick();

        SignUpActivity edit = next(profile, SignUpActivity.class);
        assertEquals("Edit Profile", ((Toolbar) edit.findViewById(R.id.toolbar)).getTitle());
        AppCompatSpinner countries = edit.findViewById(R.id.countrySpinner);
        AppCompatSpinner universities = edit.findViewById(R.id.universitySpinner);
        // The spinners are filled from a later reply, so the university selection is waited on
        // before the country is read.
        waitUntil("the places", () -> "Kasetsart University".equals(universities.getSelectedItem()));
        assertEquals("Thailand", countries.getSelectedItem());
        EditText email = ((TextInputLayout) edit.findViewById(R.id.emailTextInputLayout)).getEditText();
        assertEquals("vet2@example.com", email.getText().toString());
        assertTrue(!email.isEnabled() && !edit.findViewById(R.id.vetRadioButton).isEnabled());
        assertEquals("Dr. Malee", field(edit, R.id.aliasTextInputLayout));
        assertEquals("Riverside Cat Clinic", field(edit, R.id.workPlaceTextInputLayout));

        type(edit, R.id.aliasTextInputLayout, "Dr. Mali");
        type(edit, R.id.workPlaceTextInputLayout, "Lakeside Cat Clinic");
        pickPicture(edit, R.id.cardImageView, "card");
        edit.findViewById(R.id.signUpButton).performClick();
        // The form finishes once the edit is accepted; the restart below then shows the saved
        // alias and workplace.
        waitUntil("the edit to finish", () -> edit.isFinishing());

        controller.pause().stop().restart().start().resume();
        waitUntil("the user to load again", () -> !loading(profile));
        assertEquals("Dr. Mali", text(profile, R.id.productNameTextView));
        assertEquals("Lakeside Cat Clinic", text(profile, R.id.workPlaceTextView));
    }

    @Test
    public void aStudentRequestsTheThaiVetStatus() {
        signIn("std@example.com", "stdpass1");
        ProfileActivity profile = start(ProfileActivity.class, new Intent());
        waitUntil("the user", () -> !loading(profile));
        Button action = profile.findViewById(R.id.actionButton);
        assertEquals("ขอเปลี่ยนสถานะเป็นสัตวแพทย์", action.getText().toString());
        action.performClick();

        // Read with a peek before next, because next consumes the started intent, and this same
        // request intent has to be handed back with the form's result below.
        Intent request = shadowOf(profile).peekNextStartedActivityForResult().intent;
        SignUpActivity form = next(profile, SignUpActivity.class);
        assertEquals("Request Change To Thai Vet", ((Toolbar) form.findViewById(R.id.toolbar)).getTitle());
        // For this request the email, password and status-and-country sections are hidden, while
        // the last name comes already filled from the account.
        assertTrue(!form.findViewById(R.id.emailTextInputLayout).isShown()
                && !form.findViewById(R.id.passwordTextInputLayout).isShown()
                && !form.findViewById(R.id.statusAndCountryContainerLayout).isShown());
        assertEquals("Wongsa", field(form, R.id.lastNameTextInputLayout));
        // The university list must have items before the form is submitted.
        waitUntil("the places", () -> ((AppCompatSpinner) form.findViewById(R.id.universitySpinner)).getCount() > 0);

        type(form, R.id.workPlaceTextInputLayout, "Campus Animal Hospital");
        type(form, R.id.licenceTextInputLayout, "VET-56789");
        pickPicture(form, R.id.cardImageView, "licence");
        form.findViewById(R.id.signUpButton).performClick();
        waitUntil("the request to finish", () -> form.isFinishing());

        // Hands the form's result code and data back to the profile as Android would; the button
        // must change and be disabled at once, without a reload.
        shadowOf(profile).receiveResult(request, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        assertEquals("กำลังดำเนินการ", action.getText().toString());
        assertTrue(!action.isEnabled());
        // Signing in again fetches the account from the backend, so the returned status shows the
        // request was stored there and not only on the screen.
        assertEquals("in_progress", signIn("std@example.com", "stdpass1").getThaiVetApprovedStatus());
    }

    @Test
    public void theActionButtonFollowsTheTypeAndStatusesOfTheUser() {
        // Each call signs in a different account within the same test; the first two expect the
        // same label with a disabled button, and the last two expect a hidden button.
        assertAction("std2@example.com", "stdpass2", "กำลังดำเนินการ", false);
        assertAction("vet3@example.com", "vetpass3", "กำลังดำเนินการ", false);
        assertAction("vet@example.com", "vetpass1", null, false);
        assertAction("und@example.com", "undpass1", null, false);
    }

    /** The action button of the user's profile: its label and whether it is enabled, or hidden for a null label. */
    private static void assertAction(String email, String password, String label, boolean enabled) {
        // The email is passed as the message of each assertion, so a failure names the account
        // that broke.
        signIn(email, password);
        ProfileActivity profile = start(ProfileActivity.class, new Intent());
        waitUntil("the profile of " + email, () -> !loading(profile));
        Button action = profile.findViewById(R.id.actionButton);
        if (label == null) {
            // Compared with GONE rather than checked with isShown, which would also be false for
            // an INVISIBLE button.
            assertEquals(email, View.GONE, action.getVisibility());
        } else {
            assertTrue(email, action.isShown());
            assertEquals(email, label, action.getText().toString());
            assertEquals(email, enabled, action.isEnabled());
        }
    }

    static String field(Activity activity, int layoutId) {
        return ((TextInputLayout) activity.findViewById(layoutId)).getEditText().getText().toString();
    }

    static boolean loading(Activity activity) {
        // Whether the ProgressLayout's refresh spinner is on; the tests wait for false before
        // reading the loaded user.
        return ((ProgressLayout) activity.findViewById(R.id.progressLayout)).isRefreshing();
    }

    static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        // Gives null when the view isn't found, so conditions that call equals on a constant don't
        // throw before the page is bound.
        return view == null ? null : view.getText().toString();
    }
}
