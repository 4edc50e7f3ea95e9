/*
 * Provider for the app's SharedPreferences: get() fetches the Application from its provider and
 * passes it to DataModule.providesSecurePreferences, which opens the private "VetList" file; a
 * null result becomes a NullPointerException with the non-@Nullable message.
 */
package dorlara.com.ihnuzarx.vetlist.core.injection.module;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvidesSecurePreferencesFactory
    implements Factory<SharedPreferences> {
  private final DataModule module;

  /**
   * Read on every get(); in the component this is the memoized Application provider, so the file
   * is opened against the same Application each time.
   */
  private final Provider<Application> applicationProvider;

  public DataModule_ProvidesSecurePreferencesFactory(
      DataModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideInstance(module, applicationProvider);
  }

  public static SharedPreferences provideInstance(
      DataModule module, Provider<Application> applicationProvider) {
    return proxyProvidesSecurePreferences(module, applicationProvider.get());
  }

  /**
   * Only stores its arguments; the Application is not requested until get().
   */
  public static DataModule_ProvidesSecurePreferencesFactory create(
      DataModule module, Provider<Application> applicationProvider) {
    return new DataModule_ProvidesSecurePreferencesFactory(module, applicationProvider);
  }

  public static SharedPreferences proxyProvidesSecurePreferences(
      DataModule instance, Application application) {
    return Preconditions.checkNotNull(
        instance.providesSecurePreferences(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
