package dorlara.com.ihnuzarx.vetlist.core;

import android.app.Application;

import io.realm.i;

/**
 * Only stores its arguments and exposes nothing.
 */
public class RealmFactory {
    private static final String TAG = "RealmFactory";
    private Application application;
    private i realm;

    public RealmFactory(Application application, i realm) {
        this.application = application;
        this.realm = realm;
    }
}
