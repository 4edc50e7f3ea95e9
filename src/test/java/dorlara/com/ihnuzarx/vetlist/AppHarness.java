package dorlara.com.ihnuzarx.vetlist;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import dorlara.com.ihnuzarx.vetlist.core.App;
import dorlara.com.ihnuzarx.vetlist.core.models.profile.UserModel;
import stubs.backend.BackendServer;
import stubs.backend.Store;

/**
 * What the job tests share: the backend stand-in on loopback for each test, signing in the way
 * the sign-in screen stores a login, waiting on the main looper, and pictures of a screen.
 */
public abstract class AppHarness {
    protected BackendServer backend;

    /** The app's base_url names one port, so test runs on one machine take turns with it. */
    @Before
    public void startBackend() throws InterruptedException {
        long end = System.currentTimeMillis() + 600000;
        while (true) {
            try {
                backend = BackendServer.start(BackendServer.DEFAULT_PORT);
                return;
            } catch (IllegalStateException busy) {
                if (System.currentTimeMillis() > end) {
                    throw busy;
                }
                Thread.sleep(100);
            }
        }
    }

    @After
    public void stopBackend() {
        backend.stop();
        BackendServer.setCardPaymentAccepted(false);
    }

    protected static App app() {
        return (App) RuntimeEnvironment.getApplication();
    }

    /** Logs in against the backend and stores the account as SignInPresenter does on success. */
    protected static UserModel signIn(String email, String password) {
        UserModel user = app().getComponent().apiService().getApi().login(email, password).blockingFirst();
        app().getComponent().dataManager().saveAccountFromLoginSuccess(user);
        return user;
    }

    /**
     * Runs the main looper (and its clock) until the condition holds, for up to ten seconds. A
     * condition that throws (a row not bound yet) counts as not holding.
     */
    protected static void waitUntil(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        Throwable last = null;
        while (System.currentTimeMillis() <= end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
            } catch (Exception | AssertionError e) {
                last = e;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError("interrupted waiting for " + what, e);
            }
        }
        throw new AssertionError("timed out waiting for " + what, last);
    }

    /** The data of this test's backend, to change before the app asks for it. */
    protected Store store() throws Exception {
        Field field = BackendServer.class.getDeclaredField("store");
        field.setAccessible(true);
        return (Store) field.get(backend);
    }

    /**
     * What SwipeRefreshLayout does when the list is pulled down and let go: it shows its spinner
     * and calls its refresh listener (its own end-of-animation call doesn't run under Robolectric).
     */
    protected static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /** The activity that the given one started last, built and started as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent started = shadowOf(from).getNextStartedActivity();
        if (started == null || !expected.getName().equals(started.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + started);
        }
        return start(expected, started);
    }

    /** Saves a picture of the activity's window under target/screens and returns its file. */
    protected static File picture(Activity activity, String name) {
        View root = activity.getWindow().getDecorView();
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new AssertionError("could not save " + file, e);
        }
        return file;
    }
}
