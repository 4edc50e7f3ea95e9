package dorlara.com.ihnuzarx.vetlist.core;

import android.app.Application;
import android.content.Context;

import com.e.a.b_2;
import com.google.android.gms.f.c_2;
import com.google.android.gms.f.g;
import com.google.firebase.e.a_2;
import com.google.firebase.e.f_2;

import io.realm.i;
import io.realm.l;

import java.util.HashMap;
import java.util.Map;

import dorlara.com.ihnuzarx.vetlist.core.injection.component.ApplicationComponent;
import dorlara.com.ihnuzarx.vetlist.core.injection.component.DaggerApplicationComponent;
import dorlara.com.ihnuzarx.vetlist.core.injection.module.ApplicationModule;

public class App extends Application {
    public static final String APP_TAG = "VetList";
    /**
     * Stays null until onCreate has built it, so getComponent() returns null before then.
     */
    ApplicationComponent applicationComponent;
    /**
     * Package-private so App_MembersInjector, in the same package, can assign it directly.
     */
    DataManager dataManager;

    /** Check New App Version **/
    private void checkNewAppVersion() {
        //Code For Check New Version

        a_2 firebaseRemoteConfig = a_2.a();

        f_2 configSettings = new f_2.a_2().a(false).a();
        //Default values of the force update keys
        Map<String, Object> firebaseDefaults = new HashMap<>();
        // With these defaults and nothing fetched, no update is forced.
        firebaseDefaults.put("force_update_required", false);
        firebaseDefaults.put("force_update_current_version", "1.0.0");
        firebaseDefaults.put("force_update_store_url", "https://play.google.com/store/apps/details?id=dorlara.com.ihnuzarx.vetlist");

        firebaseRemoteConfig.a(configSettings);
        firebaseRemoteConfig.a(firebaseDefaults);


        //firebase timer interval
        long timer = firebaseRemoteConfig.c().a().a() ? (long) 0 : 60L * 5L;
        firebaseRemoteConfig.a(timer).a(new c_2<Void>() {
            @Override
            public void onComplete(g<Void> task) {
                if (task.b()) {
                    firebaseRemoteConfig.b();
                }
            }
        });
    }

    /**
     * Throws ClassCastException if the application context is not an App.
     */
    public static App get(Context context) {
        return (App) context.getApplicationContext();
    }

    public ApplicationComponent getComponent() {
        return applicationComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        com.facebook.drawee.a.a.c_2.a(this);
        i.a(this);
        l config = new l.a_2().a("VetList.realm").a(1L).a().b();
        i.b(config);
        i.c(config);

        b_2.a("VetList");

        checkNewAppVersion();

        applicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
    }
}
