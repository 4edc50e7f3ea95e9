/*
 * Keeps the Application and Realm passed to its constructor in private fields;
 * RealmFactory_Factory builds it from Dagger providers.
 */
package dorlara.com.ihnuzarx.vetlist.core;

import android.app.Application;

import io.realm.Realm;

public class RealmFactory {
    private static final String TAG = "RealmFactory";
    private Application application;
    private Realm realm;

    public RealmFactory(Application application, Realm realm) {
        this.application = application;
        this.realm = realm;
    }
}
