/*
 * Application subclass that sets up process-wide services at startup. It initializes Fresco,
 * compacts the Realm file and sets it as the default configuration, sets the Logger tag, starts a
 * Firebase Remote Config fetch of update-check keys, and builds the Dagger ApplicationComponent
 * last. Other code reaches that component through App.get(context).getComponent().
 */
package dorlara.com.ihnuzarx.vetlist.core;

import android.app.Application;
import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.orhanobut.logger.Logger;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.HashMap;
import java.util.Map;

import dorlara.com.ihnuzarx.vetlist.core.injection.component.ApplicationComponent;
import dorlara.com.ihnuzarx.vetlist.core.injection.component.DaggerApplicationComponent;
import dorlara.com.ihnuzarx.vetlist.core.injection.module.ApplicationModule;

public class App extends Application {
    public static final String APP_TAG = "VetList";
    ApplicationComponent applicationComponent;
    /**
     * Package-private so App_MembersInjector, in the same package, can assign it; onCreate never
     * sets it.
     */
    DataManager dataManager;

    /** Check New App Version **/
    private void checkNewAppVersion() {
        //Code For Check New Version

        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().setDeveloperModeEnabled(false).build();
        //Default values of the force update keys
        Map<String, Object> firebaseDefaults = new HashMap<>();
        firebaseDefaults.put("force_update_required", false);
        firebaseDefaults.put("force_update_current_version", "1.0.0");
        firebaseDefaults.put("force_update_store_url", "https://play.google.com/store/apps/details?id=dorlara.com.ihnuzarx.vetlist");

        // This must run before the timer line reads the settings back through getInfo(). With
        // developer mode off, the timer is 60 * 5 = 300 seconds.
        firebaseRemoteConfig.setConfigSettings(configSettings);
        // Because the defaults are set before the fetch, getters return these values until a fetch
        // is activated, and they keep returning them if every fetch fails.
        firebaseRemoteConfig.setDefaults(firebaseDefaults);


        //firebase timer interval
        long timer = firebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled() ? (long) 0 : 60L * 5L;
        // fetch(300) reuses cached values younger than five minutes. The call returns at once and
        // the listener runs later, so onCreate does not wait for it.
        firebaseRemoteConfig.fetch(timer).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    // Fetched values are not visible to getters until activateFetched runs; after
                    // a failed task, the previously active values or the defaults stay in use.
                    firebaseRemoteConfig.activateFetched();
                }
            }
        });
    }

    public static App get(Context context) {
        // Casts the application context, so this throws ClassCastException unless the manifest
        // names App as the application class.
        return (App) context.getApplicationContext();
    }

    public ApplicationComponent getComponent() {
        // Returns null if called before onCreate has built the component.
        return applicationComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Fresco.initialize(this);
        // Realm.init must run before any RealmConfiguration is built or any Realm call is made.
        Realm.init(this);
        // When a migration would be needed, VetList.realm is deleted and recreated, so local Realm
        // data is lost instead of migrated.
        RealmConfiguration config = new RealmConfiguration.Builder().name("VetList.realm").schemaVersion(1L).deleteRealmIfMigrationNeeded().build();
        // Compaction runs before any Realm instance is opened with this configuration, because
        // Realm compacts only a file that has no open instances.
        Realm.compactRealm(config);
        Realm.setDefaultConfiguration(config);

        Logger.init("VetList");

        checkNewAppVersion();

        applicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
    }
}
