// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (firebase-analytics): a plain
// analytics sink that writes events, user properties and screens to the log and sends nothing.
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    /**
     * The context is ignored, and the single instance is made without it.
     */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    private FirebaseAnalytics() {
    }

    public void logEvent(String name, Bundle params) {
        Log.d(TAG, "event " + name + (params != null ? " " + params : ""));
    }

    public void setUserProperty(String name, String value) {
        Log.d(TAG, "user property " + name + "=" + value);
    }

    /**
     * Only the names are logged; the activity is not read.
     */
    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        Log.d(TAG, "screen " + screenName + " (" + screenClassOverride + ")");
    }

    public static class Param {
        public static final String CONTENT_TYPE = "content_type";
        public static final String ITEM_ID = "item_id";
        public static final String ITEM_NAME = "item_name";
        public static final String QUANTITY = "quantity";
        public static final String VALUE = "value";

        protected Param() {
        }
    }
}
