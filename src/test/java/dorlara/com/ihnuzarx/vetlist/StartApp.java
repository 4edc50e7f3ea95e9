package dorlara.com.ihnuzarx.vetlist;

import android.content.Intent;
import android.support.design.widget.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import dorlara.com.ihnuzarx.vetlist.ui.authorize.SignInActivity;
import dorlara.com.ihnuzarx.vetlist.ui.mainscreen.MainActivity;
import dorlara.com.ihnuzarx.vetlist.ui.splashscreen.SplashScreenActivity;

/**
 * Starts the app under Robolectric as Android would, from the launcher, against the backend
 * stand-in on loopback: the splash screen, sign-in, a sign-in by the seed vet, the main screen,
 * then a second launch with the stored login. It saves a picture of each screen it reaches.
 * Not part of the test suite: run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppHarness {

    @Test
    public void start() {
        SplashScreenActivity splash = start(SplashScreenActivity.class, launcher());
        show(picture(splash, "1-splash"));
        waitUntil("the splash delay", () -> splash.isFinishing());

        final SignInActivity signIn = next(splash, SignInActivity.class);
        show(picture(signIn, "2-sign-in"));
        ((TextInputLayout) signIn.findViewById(R.id.usernameTextInputLayout)).getEditText().setText("vet@example.com");
        ((TextInputLayout) signIn.findViewById(R.id.passwordTextInputLayout)).getEditText().setText("vetpass1");
        signIn.findViewById(R.id.signInButton).performClick();
        waitUntil("the sign-in reply", () -> signIn.isFinishing()
                || org.robolectric.Shadows.shadowOf(signIn).peekNextStartedActivity() != null);
        MainActivity main = next(signIn, MainActivity.class);
        waitUntil("the drug list", () -> main.findViewById(R.id.recyclerView) != null
                && main.findViewById(R.id.recyclerView).isShown());
        show(picture(main, "3-main"));

        SplashScreenActivity again = start(SplashScreenActivity.class, launcher());
        waitUntil("the splash delay", () -> again.isFinishing());
        MainActivity stored = next(next(again, SignInActivity.class), MainActivity.class);
        waitUntil("the drug list", () -> stored.findViewById(R.id.recyclerView) != null
                && stored.findViewById(R.id.recyclerView).isShown());
        show(picture(stored, "4-main-with-stored-login"));
    }

    private static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    private static void show(File picture) {
        System.out.println("screen saved: " + picture.getAbsolutePath());
    }
}
