/*
 * Holds the activity that an activity-scoped graph should inject and returns it as the Activity,
 * as the ActivityContext Context, or as the source of its support FragmentManager.
 */
package dorlara.com.ihnuzarx.vetlist.core.injection.module;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import dorlara.com.ihnuzarx.vetlist.core.injection.ActivityContext;

/**
 * A module to wrap the Activity state and expose it to the graph.
 *
 */
public class ActivityModule {
    private Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    Activity provideActivity() {
        return activity;
    }

    @ActivityContext
    Context providesContext() {
        return activity;
    }

    FragmentManager providesFragmentManager() {
        // Requires a FragmentActivity; any other activity makes this cast throw ClassCastException
        // when a FragmentManager is requested.
        return ((FragmentActivity) activity).getSupportFragmentManager();
    }
}
