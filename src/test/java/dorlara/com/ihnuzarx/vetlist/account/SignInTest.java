/*
 * Robolectric tests of the sign-in screen against the harness's backend: a fresh sign-in that
 * opens the main screen and uploads the push token, a stored login that skips the form, the
 * code-version cut-off for stored logins, field and server errors, and the forgot-password page.
 * The tests launch screens with start, follow the screens those open with next, and poll
 * asynchronous outcomes with waitUntil. The static helpers prefs, type and snackbar read the app's
 * stored preferences, fill the field inside a TextInputLayout and read the on-screen snackbar;
 * SignUpTest reuses type.
 */
package dorlara.com.ihnuzarx.vetlist.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;

import dorlara.com.ihnuzarx.vetlist.AppHarness;
import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.core.SharedPreferenceData;
import dorlara.com.ihnuzarx.vetlist.core.models.profile.UserModel;
import dorlara.com.ihnuzarx.vetlist.notification.MyFirebaseInstanceIDService;
import dorlara.com.ihnuzarx.vetlist.ui.authorize.SignInActivity;
import dorlara.com.ihnuzarx.vetlist.ui.mainscreen.MainActivity;
import dorlara.com.ihnuzarx.vetlist.util.CommonUtil;
import dorlara.com.vetlist.ui.WebViewActivity;

@RunWith(RobolectricTestRunner.class)
public class SignInTest extends AppHarness {

    @Test
    public void signInOpensTheMainScreenAndSendsThePushToken() {
        // Firebase starts this service when it has made the push token.
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().startCommand(0, 0);
        // The service is driven by hand through create and startCommand, and the test polls until
        // a non-empty token is in the preferences, so the sign-in below starts with a token
        // already stored.
        waitUntil("the push token to be saved", () -> !prefs().getFirebaseToken().isEmpty());

        // The form is filled through the EditText inside each TextInputLayout and submitted with a
        // click, as a user would.
        SignInActivity signIn = start(SignInActivity.class, new Intent());
        type(signIn, R.id.usernameTextInputLayout, "vet@example.com");
        type(signIn, R.id.passwordTextInputLayout, "vetpass1");
        signIn.findViewById(R.id.signInButton).performClick();

        // Signing in finishes asynchronously; the sign-in activity finishing is the point at which
        // the main screen has been launched.
        waitUntil("sign-in to finish", () -> signIn.isFinishing());
        // The screen sign-in opens must be MainActivity, and its bottom navigation must be on
        // screen.
        MainActivity main = next(signIn, MainActivity.class);
        assertTrue(main.findViewById(R.id.bottom_navigation).isShown());
        String device = CommonUtil.getDeviceId(app());
        // The local token must match what the backend holds for this device's id; the upload can
        // complete after the main screen is already up, hence the wait.
        waitUntil("the push token to reach the server", () -> prefs().getFirebaseToken().equals(backend.pushTokenOf(device)));
    }

    @Test
    public void storedLoginRefreshesTheUserAndOpensTheMainScreen() {
        // The harness's signIn returns the signed-in user; its alias is overwritten with a stale
        // value before storing, so a later change proves the stored user was fetched again.
        UserModel user = signIn("vet@example.com", "vetpass1");
        user.setAlias("old alias");
        prefs().setUser(user);

        SignInActivity signIn = start(SignInActivity.class, new Intent());

        // Checked straight after start, with no waiting: with a stored login the sign-in screen
        // finishes during its own start-up.
        assertTrue(signIn.isFinishing());
        next(signIn, MainActivity.class);
        // The backend's alias for this account is "Dr. Somchai"; it replaces the stale "old alias"
        // in the preferences, possibly after the main screen has opened.
        waitUntil("the stored user to be refreshed", () -> prefs().getUser().getAlias().equals("Dr. Somchai"));
    }

    @Test
    public void aStoredLoginCountsFromCodeVersion217() {
        // Each half signs in afresh because the rejected case clears the stored token.
        signIn("vet@example.com", "vetpass1");
        // A stored code version of 216 is below the cut-off: sign-in stays open and the stored
        // token is reset to "".
        prefs().setCodeVersion(216);
        SignInActivity stays = start(SignInActivity.class, new Intent());
        assertTrue(!stays.isFinishing());
        assertEquals("", prefs().getToken());

        signIn("vet@example.com", "vetpass1");
        // At 217 the same stored login is accepted and the main screen opens.
        prefs().setCodeVersion(217);
        SignInActivity goesOn = start(SignInActivity.class, new Intent());
        next(goesOn, MainActivity.class);
    }

    @Test
    public void emptyFieldsAndAWrongPasswordAreShown() {
        SignInActivity signIn = start(SignInActivity.class, new Intent());
        TextInputLayout username = signIn.findViewById(R.id.usernameTextInputLayout);
        TextInputLayout password = signIn.findViewById(R.id.passwordTextInputLayout);

        // Validation runs top to bottom: with both fields empty only the username error is
        // asserted, and the password error shows once a username is typed.
        signIn.findViewById(R.id.signInButton).performClick();
        assertEquals("can't empty.", username.getError());

        type(signIn, R.id.usernameTextInputLayout, "vet@example.com");
        signIn.findViewById(R.id.signInButton).performClick();
        assertEquals("can't empty.", password.getError());

        // With both fields filled the request reaches the server, whose own error text appears in
        // the snackbar.
        type(signIn, R.id.passwordTextInputLayout, "wrongpass");
        signIn.findViewById(R.id.signInButton).performClick();
        waitUntil("the server's message", () -> snackbar(signIn).equals("Unable to log in with provided credentials."));

        // With the backend stopped there is no server message, so the screen shows a fixed text;
        // in neither case is another activity launched.
        backend.stop();
        signIn.findViewById(R.id.signInButton).performClick();
        waitUntil("the message without a server", () -> snackbar(signIn).equals("please check your username and password"));
        assertNull(shadowOf(signIn).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordOpensThePageOfTheServer() throws Exception {
        SignInActivity signIn = start(SignInActivity.class, new Intent());
        signIn.findViewById(R.id.forgetPasswordTextView).performClick();

        // The link opens a web view titled "Forget Password" on the backend's base URL plus
        // "forget-password/".
        WebViewActivity page = next(signIn, WebViewActivity.class);
        assertEquals("Forget Password", ((Toolbar) page.findViewById(R.id.toolbar)).getTitle());
        String url = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals(backend.getBaseUrl() + "forget-password/", url);
        // A real HTTP request to the same URL must answer 200, showing the page the web view loads
        // exists on the backend.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
    }

    /**
     * Reads preferences through the application's component, so tests see what the app itself
     * stored.
     */
    static SharedPreferenceData prefs() {
        return app().getComponent().sharedPreferenceData();
    }

    /**
     * Replaces the whole text of the EditText inside the TextInputLayout in one step.
     */
    static void type(Activity activity, int layoutId, String text) {
        ((TextInputLayout) activity.findViewById(layoutId)).getEditText().setText(text);
    }

    /** The text of the snackbar on screen, or "". */
    static String snackbar(Activity activity) {
        // Searched from the window's decor view so the snackbar is found wherever it is attached;
        // the null and isShown checks turn a missing or hidden snackbar into "", so callers can
        // poll with equals.
        TextView text = activity.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        return text != null && text.isShown() ? text.getText().toString() : "";
    }
}
