// Stand-in for io.realm.Realm (realm-android-library): keeps the configuration calls the app
// makes at start-up and hands out one in-memory instance per configuration. Nothing is stored
// on disk.
package io.realm;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class Realm {
    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;
    private static final Map<String, Realm> instances = new HashMap<>();

    private final RealmConfiguration configuration;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        applicationContext = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            if (applicationContext == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
            }
            throw new IllegalStateException("No default RealmConfiguration was found.");
        }
        return getInstance(defaultConfiguration);
    }

    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        // Instances are keyed by file name alone, so a later configuration with the same name gets
        // the instance made for the first one; Realm instead throws when two different
        // configurations open the same file.
        Realm realm = instances.get(configuration.getRealmFileName());
        if (realm == null) {
            realm = new Realm(configuration);
            instances.put(configuration.getRealmFileName(), realm);
        }
        return realm;
    }

    /** Nothing is kept on disk, so there is nothing to compact; true as for a closed Realm. */
    public static boolean compactRealm(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        return true;
    }
}
