/*
 * Shows the splash screen and hands its timing to SplashScreenPresenter. onCreate binds this
 * activity as the presenter's view and starts it, and the presenter then fades in the logo.
 * onResume starts the countdown that ends in navigateToSignIn, and onPause stops it. The presenter
 * is bound before start() because start() calls straight back into showLogo.
 */
package dorlara.com.ihnuzarx.vetlist.ui.splashscreen;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.ui.authorize.SignInActivity;

public class SplashScreenActivity extends AppCompatActivity implements SplashView {
    private SplashScreenPresenter presenter;

    @Override
    public void showLogo() {
        ImageView logo = (ImageView) findViewById(R.id.logoImageView);
        logo.setVisibility(View.VISIBLE);
        // Fade the logo in
        logo.setAlpha(0f);
        // alphaBy adds 1 to the alpha of 0 set above, so the logo goes from fully transparent to
        // opaque over 1500 ms.
        ViewCompat.animate(logo).alphaBy(1.0F).setDuration(1500L);
    }

    @Override
    public void navigateToSignIn() {
        Intent intent = new Intent(this, SignInActivity.class);
        startActivity(intent);
        // finish() takes the splash off the back stack, so Back from the sign-in screen does not
        // come back here.
        finish();
    }

    /**
     * View Lifetime
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        // Setup presenter
        presenter = new SplashScreenPresenter();
        presenter.bindView(this);
        presenter.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onPause has already removed the pending navigation task by now, so nothing posted by the
        // presenter runs against the unbound view.
        presenter.unbindView();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.resume();
    }
}
