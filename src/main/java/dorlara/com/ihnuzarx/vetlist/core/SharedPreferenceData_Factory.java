package dorlara.com.ihnuzarx.vetlist.core;

import android.content.SharedPreferences;

import b.a.b_2;

import javax.a.a_2;

/**
 * Calls the provider once per get(), building a new SharedPreferenceData each time.
 */
public final class SharedPreferenceData_Factory implements b_2<SharedPreferenceData> {
    private final a_2<SharedPreferences> securePreferencesProvider;

    public SharedPreferenceData_Factory(a_2<SharedPreferences> securePreferencesProvider) {
        this.securePreferencesProvider = securePreferencesProvider;
    }

    @Override
    public SharedPreferenceData get() {
        return provideInstance(securePreferencesProvider);
    }

    public static SharedPreferenceData provideInstance(
            a_2<SharedPreferences> securePreferencesProvider) {
        return new SharedPreferenceData(securePreferencesProvider.get());
    }

    public static SharedPreferenceData_Factory create(
            a_2<SharedPreferences> securePreferencesProvider) {
        return new SharedPreferenceData_Factory(securePreferencesProvider);
    }

    /**
     * Skips the provider and wraps the given preferences directly.
     */
    public static SharedPreferenceData newSharedPreferenceData(
            SharedPreferences securePreferences) {
        return new SharedPreferenceData(securePreferences);
    }
}
