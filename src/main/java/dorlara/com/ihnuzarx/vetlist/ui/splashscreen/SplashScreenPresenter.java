/*
 * Runs the splash countdown. start() creates the Handler and the navigation task and shows the
 * logo. resume() then posts the task with the remaining delay, and pause() cancels it and keeps
 * what was left. start() must run before pause() or resume(), since both use the Handler it
 * creates.
 */
package dorlara.com.ihnuzarx.vetlist.ui.splashscreen;

import android.os.Handler;

import dorlara.com.ihnuzarx.vetlist.core.presenters.BasePresenter;

public class SplashScreenPresenter extends BasePresenter<SplashView> {
    private Runnable navigateTask;
    private Handler handler;
    // Remaining delay, or the time mark while the timer runs
    private long timeMark = 1000;
    private long delay;

    private void initTimer() {
        handler = new Handler();
        navigateTask = new Runnable() {
            @Override
            public void run() {
                checkViewBind();
                getIView().navigateToSignIn();
            }
        };
    }

    private void animateLogo() {
        checkViewBind();
        getIView().showLogo();
    }

    public void start() {
        initTimer();
        animateLogo();
    }

    public void pause() {
        handler.removeCallbacks(navigateTask);
        // While the timer runs, timeMark holds the post time, so this turns it back into the
        // remaining delay. For example, resuming with 1000 ms and pausing 400 ms later leaves 600
        // for the next resume().
        timeMark = delay - (System.currentTimeMillis() - timeMark);
    }

    public void resume() {
        delay = timeMark;
        // Start timer again
        handler.postDelayed(navigateTask, delay);
        // The time mark is now
        timeMark = System.currentTimeMillis();
    }
}
