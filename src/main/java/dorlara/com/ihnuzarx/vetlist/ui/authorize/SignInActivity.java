/*
 * Hosts the sign-in screen and acts as the SignInView that SignInPresenter drives. onCreate
 * injects dependencies, binds the presenter and calls autoLogin before any widget is looked up, so
 * a stored login can jump straight to the main screen. Button and link clicks are passed to the
 * presenter, which calls back into this activity to validate input, show progress or errors, or
 * navigate. Sign-up runs as a child activity under request code 1001, and a successful result
 * comes back through the presenter to show a confirmation dialog.
 */
package dorlara.com.ihnuzarx.vetlist.ui.authorize;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.TextView;

import com.dd.processbutton.iml.ActionProcessButton;

import javax.inject.Inject;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;
import dorlara.com.vetlist.ui.BaseActivity;
import dorlara.com.vetlist.ui.WebViewActivity;
import dorlara.com.ihnuzarx.vetlist.ui.mainscreen.MainActivity;
import dorlara.com.ihnuzarx.vetlist.util.CommonUtil;
import dorlara.com.ihnuzarx.vetlist.util.FormValidator;

public class SignInActivity extends BaseActivity implements SignInView {
    @Inject SignInPresenter presenter;
    @Inject AnalyticsTracker analytics;

    private TextInputLayout usernameLayout;
    private TextInputLayout passwordLayout;
    private ActionProcessButton signInButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before bindView and autoLogin, since presenter and analytics are null
        // until then.
        getActivityComponent().inject(this);

        setContentView(R.layout.activity_sign_in);
        presenter.bindView(this);

        // With a stored login, autoLogin calls openMain right here, which starts the main screen
        // and finishes this one; the bind calls below still run.
        presenter.autoLogin();

        bindInputLayouts();
        bindSignInButton();
        bindSignUpLink();
        bindForgetPasswordLink();
    }

    private void bindInputLayouts() {
        usernameLayout = (TextInputLayout) findViewById(R.id.usernameTextInputLayout);
        passwordLayout = (TextInputLayout) findViewById(R.id.passwordTextInputLayout);

        passwordLayout.setPasswordVisibilityToggleEnabled(true);
    }

    private void bindSignInButton() {
        signInButton = (ActionProcessButton) findViewById(R.id.signInButton);

        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String username = usernameLayout.getEditText().getText().toString();
                String password = passwordLayout.getEditText().getText().toString();

                // The click is logged with the typed username before the presenter validates the
                // input, so attempts with empty fields are tracked too.
                analytics.logClickLogin(username);

                presenter.login(username, password);
            }
        });
    }

    private void bindSignUpLink() {
        TextView signUpTextView = (TextView)findViewById(R.id.signUpTextView);

        signUpTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openSignUp();
            }
        });
    }

    @Override
    public void showError(String message) {
        // The snackbar stays up until its action is tapped, and that action only dismisses it; the
        // user retries by pressing sign in again.
        final Snackbar snackbar = Snackbar.make(this.findViewById(R.id.rootLayout), message, Snackbar.LENGTH_INDEFINITE);

        snackbar.setAction("Try again", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snackbar.dismiss();
            }
        });
        snackbar.show();
    }

    @Override
    public void openSignUp() {
        Intent signUpIntent = new Intent(this, SignUpActivity.class);
        // Request code 1001 must match the check in onActivityResult.
        startActivityForResult(signUpIntent, 1001);
    }

    @Override
    public void showProgress() {
        // ENDLESS mode with progress 1 starts the button's running animation, and hideProgress
        // setting progress 0 stops it.
        signInButton.setMode(ActionProcessButton.Mode.ENDLESS);
        signInButton.setProgress(1);
    }

    @Override
    public void hideProgress() {
        signInButton.setProgress(0);
    }

    @Override
    public void openMain() {
        // Token registration starts before this activity finishes; its callbacks never touch the
        // view, so it does not depend on this screen staying open.
        presenter.registerNotificationToken();

        Intent mainIntent = new Intent(this, MainActivity.class);
        startActivity(mainIntent);
        finish();
        // resetTracking only logs the login event to analytics, after navigation has started.
        resetTracking();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the sign-up screen started with code 1001 shows the
        // confirmation; a cancelled one is ignored.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            presenter.showSignUpSuccess();
        }
    }

    @Override
    public boolean isInputValid() {
        // The && stops at the first failure, so when the username is empty the password field is
        // not checked.
        return FormValidator.validateNotEmpty(usernameLayout)
                &&  FormValidator.validateNotEmpty(passwordLayout);
    }

    public void bindForgetPasswordLink() {
        TextView forgetPasswordTextView = findViewById(R.id.forgetPasswordTextView);

        forgetPasswordTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openForgetPassword();
            }
        });
    }

    @Override
    public void openForgetPassword() {
        Intent forgetPasswordIntent = new Intent(this, WebViewActivity.class);
        // The address is the base URL string resource followed by the path resource, passed to the
        // web view together with a title.
        String forgetPasswordUrl = getString(R.string.base_url) + getString(R.string.forget_password_url);
        forgetPasswordIntent.putExtra("url", forgetPasswordUrl);
        forgetPasswordIntent.putExtra("title", "Forget Password");
        startActivity(forgetPasswordIntent);
    }

    @Override
    public void showSignUpSuccess() {
        // With setCancelable(false), only the OK button closes this dialog.
        CommonUtil.createAlertDialogBuilder(this)
                .setTitle("Congratulation!")
                .setMessage("Check the activate link in your email(maybe in junk) and activate it.\nโปรดตรวจสอบ อีเมลตอบกลับ และกด ยืนยันอีเมล เพื่อเริ่มต้นการใช้งาน VetList (ในบางครั้งอีเมลอาจอยู่ในถังขยะ Junk-Email)")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .show();
    }

    public void resetTracking() {
        analytics.logLogin();
    }
}
