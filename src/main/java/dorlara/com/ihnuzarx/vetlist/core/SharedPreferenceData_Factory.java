/*
 * Dagger factory for SharedPreferenceData. get() delegates to provideInstance, which takes one
 * SharedPreferences from the provider and wraps it in a new SharedPreferenceData on each call. Two
 * calls therefore give separate wrappers with separate Gson instances, even when the provider
 * returns the same preferences. create() only stores the provider, and newSharedPreferenceData
 * wraps an instance directly.
 */
package dorlara.com.ihnuzarx.vetlist.core;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedPreferenceData_Factory implements Factory<SharedPreferenceData> {
    private final Provider<SharedPreferences> securePreferencesProvider;

    public SharedPreferenceData_Factory(Provider<SharedPreferences> securePreferencesProvider) {
        this.securePreferencesProvider = securePreferencesProvider;
    }

    @Override
    public SharedPreferenceData get() {
        return provideInstance(securePreferencesProvider);
    }

    public static SharedPreferenceData provideInstance(
            Provider<SharedPreferences> securePreferencesProvider) {
        return new SharedPreferenceData(securePreferencesProvider.get());
    }

    public static SharedPreferenceData_Factory create(
            Provider<SharedPreferences> securePreferencesProvider) {
        return new SharedPreferenceData_Factory(securePreferencesProvider);
    }

    public static SharedPreferenceData newSharedPreferenceData(
            SharedPreferences securePreferences) {
        return new SharedPreferenceData(securePreferences);
    }
}
