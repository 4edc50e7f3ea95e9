/*
 * Drives buyer registration under Robolectric against the test backend that AppHarness starts for
 * each test. The first test signs in a vet, follows the profile's action button to
 * BuyerRegisterActivity, fills in the telephone and five document pictures, and then checks the
 * profile's button twice: once from the returned result and once after a reload. The second test
 * checks that a missing telephone or a missing document brings up the fill-in toast. It also
 * checks that an upload made with the backend stopped puts a failure text on the picture button.
 * The helpers type, pickPicture and loading come from the sibling sign-in, sign-up and profile
 * tests.
 */
package dorlara.com.ihnuzarx.vetlist.account;

import static dorlara.com.ihnuzarx.vetlist.account.ProfileTest.loading;
import static dorlara.com.ihnuzarx.vetlist.account.SignInTest.type;
import static dorlara.com.ihnuzarx.vetlist.account.SignUpTest.pickPicture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import dorlara.com.ihnuzarx.vetlist.AppHarness;
import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.ui.more.profile.BuyerRegisterActivity;
import dorlara.com.ihnuzarx.vetlist.ui.more.profile.ProfileActivity;
import dorlara.com.ihnuzarx.vetlist.widget.buttonimageview.ButtonImageView;

@RunWith(RobolectricTestRunner.class)
public class BuyerRegisterTest extends AppHarness {

    /**
     * The toast text BuyerRegisterActivity shows when a required entry is missing; both incomplete
     * forms in the second test are compared against it.
     */
    private static final String FILL_IN_ALL = "กรุณากรอกข้อมูลที่จำเป็นให้ครบถ้วน";

    @Test
    public void aVetRegistersAsABuyer() {
        // signIn stores the login the way the sign-in screen does, so the profile loads this
        // account from the backend.
        signIn("vet2@example.com", "vetpass2");
        // Kept as a controller rather than only the activity, so the profile can be taken through
        // a stop and restart below to make it load the user again.
        ActivityController<ProfileActivity> controller = Robolectric.buildActivity(ProfileActivity.class, new Intent()).setup();
        ProfileActivity profile = controller.get();
        waitUntil("the user", () -> !loading(profile));
        // The action button opens the registration screen; next fails unless that is the activity
        // started.
        profile.findViewById(R.id.actionButton).performClick();

        BuyerRegisterActivity register = next(profile, BuyerRegisterActivity.class);
        type(register, R.id.telephoneTextInputLayout, "0812345678");
        upload(register, R.id.establishedHospitalButtonImageView);
        upload(register, R.id.vetLicenceButtonImageView);
        upload(register, R.id.censusRegistrationButtonImageView);
        upload(register, R.id.idCardButtonImageView);
        upload(register, R.id.ph20ButtonImageView);
        register.findViewById(R.id.registerButton).performClick();
        waitUntil("the registration to finish", () -> register.isFinishing());
        // the profile hears of it at once, before it loads the user again
        shadowOf(profile).receiveResult(register.getIntent(), shadowOf(register).getResultCode(), null);
        assertEquals("กำลังดำเนินการ", ((Button) profile.findViewById(R.id.actionButton)).getText().toString());

        // Stopping and restarting makes the profile load the user from the backend again, so the
        // same label and a disabled button afterwards show the backend kept the request.
        controller.pause().stop().restart().start().resume();
        waitUntil("the user to load again", () -> !loading(profile));
        Button action = profile.findViewById(R.id.actionButton);
        assertEquals("กำลังดำเนินการ", action.getText().toString());
        assertTrue(!action.isEnabled());
    }

    @Test
    public void missingDataAndAFailedUploadAreShown() {
        signIn("vet2@example.com", "vetpass2");
        // Started directly, without the profile, since only the form's own checks are tested here.
        BuyerRegisterActivity register = start(BuyerRegisterActivity.class, new Intent());
        upload(register, R.id.establishedHospitalButtonImageView);
        upload(register, R.id.vetLicenceButtonImageView);
        upload(register, R.id.censusRegistrationButtonImageView);
        upload(register, R.id.idCardButtonImageView);
        // Four documents are uploaded but no telephone is typed, so the click must show the
        // fill-in toast.
        register.findViewById(R.id.registerButton).performClick();
        assertEquals(FILL_IN_ALL, ShadowToast.getTextOfLatestToast());

        // Cleared so the next assertion can't pass on the toast left by the first form.
        ShadowToast.reset();
        // A second form with the telephone and three documents but no ID card or PH20 picture; the
        // fill-in toast must show again.
        BuyerRegisterActivity withoutIdCard = start(BuyerRegisterActivity.class, new Intent());
        type(withoutIdCard, R.id.telephoneTextInputLayout, "0812345678");
        upload(withoutIdCard, R.id.establishedHospitalButtonImageView);
        upload(withoutIdCard, R.id.vetLicenceButtonImageView);
        upload(withoutIdCard, R.id.censusRegistrationButtonImageView);
        withoutIdCard.findViewById(R.id.registerButton).performClick();
        assertEquals(FILL_IN_ALL, ShadowToast.getTextOfLatestToast());

        // Stopped before the ID card picture is picked, so its upload can't reach the server and
        // the button has to show its failure text.
        backend.stop();
        ButtonImageView idCard = withoutIdCard.findViewById(R.id.idCardButtonImageView);
        pickPicture(withoutIdCard, idCard.findViewById(R.id.addImageButton), "id-card");
        TextView button = idCard.findViewById(R.id.addImageButton);
        waitUntil("the upload to fail", () -> "อัพโหลดไม่สำเร็จ โปรดลองอีกครั้ง".equals(button.getText().toString()));
    }

    /** Picks a picture for the document button and waits until the server has it. */
    private static void upload(BuyerRegisterActivity activity, int buttonId) {
        ButtonImageView button = activity.findViewById(buttonId);
        pickPicture(activity, button.findViewById(R.id.addImageButton), "document");
        // getImageUrl stays null until the upload reply arrives, so waiting on it finishes each
        // upload before the next picture or the register click.
        waitUntil("the upload", () -> button.getImageUrl() != null);
    }
}
