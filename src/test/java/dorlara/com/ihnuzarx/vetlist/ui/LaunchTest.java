/*
 * Checks where the splash screen leads. With no stored login it ends on the sign-in screen with
 * its button shown; after signIn it passes through the sign-in screen on to the main screen, with
 * the bottom navigation shown.
 */
package dorlara.com.ihnuzarx.vetlist.ui;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dorlara.com.ihnuzarx.vetlist.AppHarness;
import dorlara.com.ihnuzarx.vetlist.ui.authorize.SignInActivity;
import dorlara.com.ihnuzarx.vetlist.ui.mainscreen.MainActivity;
import dorlara.com.ihnuzarx.vetlist.ui.splashscreen.SplashScreenActivity;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends AppHarness {

    @Test
    public void splashOpensSignIn() {
        SplashScreenActivity splash = start(SplashScreenActivity.class, new Intent());
        waitUntil("the splash to finish", () -> splash.isFinishing());
        SignInActivity signIn = next(splash, SignInActivity.class);
        assertTrue(signIn.findViewById(dorlara.com.ihnuzarx.vetlist.R.id.signInButton).isShown());
    }

    @Test
    public void storedLoginGoesOnToTheMainScreen() {
        // Signs in before the splash starts, so a login is already stored when the splash decides
        // where to go.
        signIn("vet@example.com", "vetpass1");
        SplashScreenActivity splash = start(SplashScreenActivity.class, new Intent());
        waitUntil("the splash to finish", () -> splash.isFinishing());
        // Even with a stored login the splash opens the sign-in screen first, and that screen then
        // moves on to the main screen.
        SignInActivity signIn = next(splash, SignInActivity.class);
        MainActivity main = next(signIn, MainActivity.class);
        assertTrue(main.findViewById(dorlara.com.ihnuzarx.vetlist.R.id.bottom_navigation).isShown());
    }
}
