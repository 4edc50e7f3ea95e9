// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (firebase-config <= 16):
// in-app defaults plus values "fetched" from a server. There is no server here: a fetch delivers
// the values a test has put with setRemoteValues(Map), or none.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    public static final String DEFAULT_VALUE_FOR_STRING = "";
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;
    public static final int LAST_FETCH_STATUS_SUCCESS = -1;
    public static final int LAST_FETCH_STATUS_NO_FETCH_YET = 0;

    private static FirebaseRemoteConfig instance;
    /** What the (absent) server holds; set by tests through setRemoteValues. */
    private static final Map<String, String> serverValues = new HashMap<>();

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> fetched = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private long fetchTimeMillis = -1L;
    private int lastFetchStatus = LAST_FETCH_STATUS_NO_FETCH_YET;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /**
     * Test hook: the values the server answers with from now on. They are also made the fetched
     * and active values at once, as if a fetch and activateFetched() had just run, so a test
     * does not have to wait for the app's own fetch. null clears them.
     */
    public static void setRemoteValues(Map<String, ?> values) {
        synchronized (serverValues) {
            serverValues.clear();
            if (values != null) {
                for (Map.Entry<String, ?> e : values.entrySet()) {
                    serverValues.put(e.getKey(), String.valueOf(e.getValue()));
                }
            }
        }
        FirebaseRemoteConfig config = getInstance();
        synchronized (config) {
            config.storeFetched();
            config.activateFetched();
        }
    }

    public synchronized void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
    }

    public synchronized void setDefaults(Map<String, Object> defaults) {
        this.defaults.clear();
        if (defaults != null) {
            for (Map.Entry<String, Object> e : defaults.entrySet()) {
                this.defaults.put(e.getKey(), String.valueOf(e.getValue()));
            }
        }
    }

    public synchronized FirebaseRemoteConfigInfo getInfo() {
        return new FirebaseRemoteConfigInfo(settings);
    }

    /** Fetches unless the last successful fetch is younger than cacheExpirationSeconds. */
    public synchronized Task<Void> fetch(long cacheExpirationSeconds) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        long now = System.currentTimeMillis();
        boolean cached = lastFetchStatus == LAST_FETCH_STATUS_SUCCESS
                && now - fetchTimeMillis < cacheExpirationSeconds * 1000L;
        if (!cached) {
            storeFetched();
        }
        source.setResult(null);
        return source.getTask();
    }

    private synchronized void storeFetched() {
        fetched.clear();
        synchronized (serverValues) {
            fetched.putAll(serverValues);
        }
        fetchTimeMillis = System.currentTimeMillis();
        lastFetchStatus = LAST_FETCH_STATUS_SUCCESS;
    }

    /** Makes the last fetched values the active ones. False if nothing was fetched. */
    public synchronized boolean activateFetched() {
        if (lastFetchStatus != LAST_FETCH_STATUS_SUCCESS) {
            return false;
        }
        active.clear();
        active.putAll(fetched);
        return true;
    }

    private synchronized String value(String key) {
        if (active.containsKey(key)) {
            return active.get(key);
        }
        return defaults.get(key);
    }

    public String getString(String key) {
        String v = value(key);
        return v != null ? v : DEFAULT_VALUE_FOR_STRING;
    }

    public boolean getBoolean(String key) {
        String v = value(key);
        if (v == null) {
            return DEFAULT_VALUE_FOR_BOOLEAN;
        }
        String s = v.trim().toLowerCase();
        return s.equals("1") || s.equals("true") || s.equals("t") || s.equals("yes")
                || s.equals("y") || s.equals("on");
    }
}
