/*
 * Declares the application-wide objects the injection graph exposes to callers;
 * DaggerApplicationComponent implements each accessor, most of them by reading a memoized provider
 * so that repeated calls return one shared instance.
 */
package dorlara.com.ihnuzarx.vetlist.core.injection.component;

import android.app.Application;
import android.content.Context;

import io.realm.Realm;

import dorlara.com.ihnuzarx.vetlist.cache.EventBus;
import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;
import dorlara.com.ihnuzarx.vetlist.core.DataManager;
import dorlara.com.ihnuzarx.vetlist.core.RealmFactory;
import dorlara.com.ihnuzarx.vetlist.core.SharedPreferenceData;
import dorlara.com.ihnuzarx.vetlist.core.injection.ApplicationContext;
import dorlara.com.ihnuzarx.vetlist.core.services.APIService;
import dorlara.com.ihnuzarx.vetlist.util.ContextHolder;

public interface ApplicationComponent {

    Application application();

    /**
     * Qualified so callers get the application Context, not an activity one marked with
     * ActivityContext.
     */
    @ApplicationContext
    Context context();

    APIService apiService();

    DataManager dataManager();

    SharedPreferenceData sharedPreferenceData();

    RealmFactory realmData();

    Realm realm();

    EventBus rxBus();

    ContextHolder paletteFactory();

    AnalyticsTracker vetListAnaylytics();
}
