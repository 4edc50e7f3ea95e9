/*
 * Provider for SharedPreferenceData: get() takes the SharedPreferences from its provider and wraps
 * it via DataModule.providesSharePreferenceData, rejecting a null result with
 * NullPointerException. Without a memoizing wrapper each get() would build a fresh wrapper around
 * whatever the preferences provider returns.
 */
package dorlara.com.ihnuzarx.vetlist.core.injection.module;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import dorlara.com.ihnuzarx.vetlist.core.SharedPreferenceData;

public final class DataModule_ProvidesSharePreferenceDataFactory
    implements Factory<SharedPreferenceData> {
  private final DataModule module;

  /**
   * In the component this is the DoubleCheck-wrapped preferences provider, so every
   * SharedPreferenceData built here wraps one SharedPreferences object.
   */
  private final Provider<SharedPreferences> securePreferencesProvider;

  public DataModule_ProvidesSharePreferenceDataFactory(
      DataModule module, Provider<SharedPreferences> securePreferencesProvider) {
    this.module = module;
    this.securePreferencesProvider = securePreferencesProvider;
  }

  @Override
  public SharedPreferenceData get() {
    return provideInstance(module, securePreferencesProvider);
  }

  public static SharedPreferenceData provideInstance(
      DataModule module, Provider<SharedPreferences> securePreferencesProvider) {
    // The API service, DataManager and analytics tracker depend on this factory's output in the
    // component, not on SharedPreferences directly.
    return proxyProvidesSharePreferenceData(module, securePreferencesProvider.get());
  }

  public static DataModule_ProvidesSharePreferenceDataFactory create(
      DataModule module, Provider<SharedPreferences> securePreferencesProvider) {
    return new DataModule_ProvidesSharePreferenceDataFactory(module, securePreferencesProvider);
  }

  public static SharedPreferenceData proxyProvidesSharePreferenceData(
      DataModule instance, SharedPreferences securePreferences) {
    return Preconditions.checkNotNull(
        instance.providesSharePreferenceData(securePreferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
