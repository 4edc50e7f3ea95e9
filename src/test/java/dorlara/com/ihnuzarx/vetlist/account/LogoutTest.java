/*
 * Signs in a vet, opens the More tab of the main screen and confirms logout in its dialog. It then
 * checks that the main screen closes into sign-in, that the stored token is empty and that no
 * cached API responses remain on disk.
 */
package dorlara.com.ihnuzarx.vetlist.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import dorlara.com.ihnuzarx.vetlist.AppHarness;
import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.ui.authorize.SignInActivity;
import dorlara.com.ihnuzarx.vetlist.ui.mainscreen.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest extends AppHarness {

    @Test
    public void logoutForgetsTheLoginAndOpensSignIn() {
        signIn("vet@example.com", "vetpass1");
        MainActivity main = start(MainActivity.class, new Intent());
        main.findViewById(R.id.action_more).performClick();
        waitUntil("the More tab", () -> main.findViewById(R.id.logoutButton) != null);
        // Waiting for at least one cached file first means the zero count at the end shows that
        // logout removed files, not that none were ever written.
        waitUntil("a cached response", () -> cachedResponses() > 0);

        main.findViewById(R.id.logoutButton).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Confirm logout", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitUntil("the main screen to close", () -> main.isFinishing());
        SignInActivity signIn = next(main, SignInActivity.class);
        assertFalse(signIn.isFinishing());
        assertEquals("", SignInTest.prefs().getToken());
        assertEquals(0, cachedResponses());
    }

    private static int cachedResponses() {
        // Counts files ending in ".1" in the apiResponses cache folder; listFiles returns null
        // when the folder doesn't exist, and that counts as zero.
        File[] files = new File(app().getCacheDir(), "apiResponses").listFiles((dir, name) -> name.endsWith(".1"));
        return files == null ? 0 : files.length;
    }
}
