/*
 * Builds the data-layer objects from the Application and from one another: the preferences file
 * feeds SharedPreferenceData, which DataManager and the analytics tracker take, and the Realm
 * feeds RealmFactory. Each method builds a new object per call; sharing comes from the component
 * memoizing the results.
 */
package dorlara.com.ihnuzarx.vetlist.core.injection.module;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.analytics.FirebaseAnalytics;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;
import dorlara.com.ihnuzarx.vetlist.core.DataManager;
import dorlara.com.ihnuzarx.vetlist.core.RealmFactory;
import dorlara.com.ihnuzarx.vetlist.core.SharedPreferenceData;

public class DataModule {

    SharedPreferences providesSecurePreferences(Application application) {
        // Always the file named "VetList" in private mode, so repeated calls reach the same stored
        // data.
        return application.getSharedPreferences("VetList", Context.MODE_PRIVATE);
    }

    SharedPreferenceData providesSharePreferenceData (SharedPreferences securePreferences) {
        return new SharedPreferenceData(securePreferences);
    }

    Realm providesRealm() {
        RealmConfiguration config = new RealmConfiguration.Builder()
                .name("vetlist")
                .schemaVersion(1)
                .deleteRealmIfMigrationNeeded()
                .build();

        // Also sets the process-wide default, so any later Realm.getDefaultInstance call elsewhere
        // opens this same configuration.
        Realm.setDefaultConfiguration(config);
        return Realm.getDefaultInstance();
    }

    RealmFactory provideRealmData(Application application, Realm realm) {
        return new RealmFactory(application, realm);
    }

    DataManager providesDataManager(Application application, SharedPreferenceData sharedPreferenceData) {
        return new DataManager(application, sharedPreferenceData);
    }

    AnalyticsTracker providesVetListAnalytics(Application application, SharedPreferenceData sharedPreferenceData) {
        // Uses the app's FirebaseAnalytics instance; the tracker also receives the shared
        // preference wrapper.
        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(application);
        return new AnalyticsTracker(instance, sharedPreferenceData);
    }
}
