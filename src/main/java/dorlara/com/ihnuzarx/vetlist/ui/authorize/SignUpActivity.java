/*
 * Hosts the sign-up form fragment and serves as the SignUpView. onCreate reads an optional user
 * model and title from the intent, then asks the presenter to show the user, which calls back into
 * showUserForm to put a SignUpFragment in the fragment container. The title sets both the toolbar
 * text and the mode title passed to the fragment. Back must be pressed twice within two seconds to
 * leave.
 */
package dorlara.com.ihnuzarx.vetlist.ui.authorize;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.widget.Toast;

import javax.inject.Inject;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.core.models.profile.UserModel;
import dorlara.com.vetlist.ui.BaseActivity;
import dorlara.com.ihnuzarx.vetlist.ui.authorize.profile.SignUpFragment;

public class SignUpActivity extends BaseActivity implements SignUpFragment.OnSignUpInteractionListener, SignUpView {
    /**
     * Used when the intent carries no title; showUserForm turns this default into an empty
     * fragment title.
     */
    private String title = "SignUp";

    @Inject SignUpPresenter presenter;
    private UserModel userModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivityComponent().inject(this);
        setContentView(R.layout.activity_sign_up);

        // Without this extra, userModel stays null and the fragment is given null.
        if (getIntent().hasExtra("user-model-item")) {
            userModel = getIntent().getParcelableExtra("user-model-item");
        }

        if (getIntent().hasExtra("title")) {
            title = getIntent().getStringExtra("title");
        }

        // The view is bound before showUser, because showUser calls straight back into
        // showUserForm.
        presenter.bindView(this);

        presenter.showUser(userModel);

        setupToolbar(title);
    }

    private void setupToolbar(String title) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    public void showUserForm(UserModel userModel) {
        String title = "";
        // Only these two titles are passed on; any other, including the default, gives the
        // fragment an empty title.
        if (this.title.equals("Edit Profile")) {
            title = "Edit Profile";
        } else if (this.title.equals("Request Change To Thai Vet")) {
            title = "Request Change To Thai Vet";
        }

        SignUpFragment signUpFragment = SignUpFragment.newInstance(userModel, title);
        FragmentTransaction fm = getSupportFragmentManager().beginTransaction();

        fm.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        fm.replace(R.id.fragment, signUpFragment, signUpFragment.getClass().getName());
        fm.commit();
    }

    /**
     * Set by the first back press and cleared when the timer ends after 2000 ms; a second press
     * while it is set leaves the screen.
     */
    private boolean exitPending = false;

    @Override
    public void onBackPressed() {
        if (!exitPending) {
            Toast.makeText(getBaseContext(), "press again to exit", Toast.LENGTH_SHORT).show();
            exitPending = true;

            CountDownTimer timer = new CountDownTimer(2000, 1000) {
                @Override
                public void onTick(final long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    exitPending = false;
                }
            };
            timer.start();
        } else {
            super.onBackPressed();
        }
    }
}
