package dorlara.com.ihnuzarx.vetlist.core;

import android.content.Context;

import b.a.b_2;

import javax.a.a_2;

/**
 * Calls both providers once per get(), building a new DataManager each time.
 */
public final class DataManager_Factory implements b_2<DataManager> {
    private final a_2<Context> contextProvider;

    private final a_2<SharedPreferenceData> sharedPreferenceDataProvider;

    public DataManager_Factory(a_2<Context> contextProvider,
            a_2<SharedPreferenceData> sharedPreferenceDataProvider) {
        this.contextProvider = contextProvider;
        this.sharedPreferenceDataProvider = sharedPreferenceDataProvider;
    }

    @Override
    public DataManager get() {
        return provideInstance(contextProvider, sharedPreferenceDataProvider);
    }

    public static DataManager provideInstance(a_2<Context> contextProvider,
            a_2<SharedPreferenceData> sharedPreferenceDataProvider) {
        return new DataManager(contextProvider.get(), sharedPreferenceDataProvider.get());
    }

    public static DataManager_Factory create(a_2<Context> contextProvider,
            a_2<SharedPreferenceData> sharedPreferenceDataProvider) {
        return new DataManager_Factory(contextProvider, sharedPreferenceDataProvider);
    }

    /**
     * Skips the providers and uses the given arguments directly.
     */
    public static DataManager newDataManager(Context context,
            SharedPreferenceData sharedPreferenceData) {
        return new DataManager(context, sharedPreferenceData);
    }
}
