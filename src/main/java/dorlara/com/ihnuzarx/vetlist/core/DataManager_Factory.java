/*
 * Dagger factory for DataManager. get() delegates to provideInstance, which takes a value from
 * each provider on every call and passes both to a new DataManager. Whether the Context or the
 * preferences are shared therefore depends on how those providers are bound. create() only wraps
 * the providers, and newDataManager builds a DataManager directly from the given instances.
 */
package dorlara.com.ihnuzarx.vetlist.core;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataManager_Factory implements Factory<DataManager> {
    private final Provider<Context> contextProvider;

    private final Provider<SharedPreferenceData> sharedPreferenceDataProvider;

    public DataManager_Factory(Provider<Context> contextProvider,
            Provider<SharedPreferenceData> sharedPreferenceDataProvider) {
        this.contextProvider = contextProvider;
        this.sharedPreferenceDataProvider = sharedPreferenceDataProvider;
    }

    @Override
    public DataManager get() {
        return provideInstance(contextProvider, sharedPreferenceDataProvider);
    }

    public static DataManager provideInstance(Provider<Context> contextProvider,
            Provider<SharedPreferenceData> sharedPreferenceDataProvider) {
        // Arguments follow the constructor order: context first, then preferences.
        return new DataManager(contextProvider.get(), sharedPreferenceDataProvider.get());
    }

    public static DataManager_Factory create(Provider<Context> contextProvider,
            Provider<SharedPreferenceData> sharedPreferenceDataProvider) {
        return new DataManager_Factory(contextProvider, sharedPreferenceDataProvider);
    }

    public static DataManager newDataManager(Context context,
            SharedPreferenceData sharedPreferenceData) {
        return new DataManager(context, sharedPreferenceData);
    }
}
