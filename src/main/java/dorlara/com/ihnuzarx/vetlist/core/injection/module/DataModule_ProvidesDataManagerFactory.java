/*
 * Provider for DataManager: each get() pulls the Application and SharedPreferenceData from their
 * providers and hands them to DataModule.providesDataManager, turning a null result into a
 * NullPointerException. No result is cached here; the component's DoubleCheck wrapper is what
 * keeps one DataManager.
 */
package dorlara.com.ihnuzarx.vetlist.core.injection.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import dorlara.com.ihnuzarx.vetlist.core.DataManager;
import dorlara.com.ihnuzarx.vetlist.core.SharedPreferenceData;

public final class DataModule_ProvidesDataManagerFactory implements Factory<DataManager> {
  /**
   * In the component the same DataModule instance serves every data factory.
   */
  private final DataModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<SharedPreferenceData> sharedPreferenceDataProvider;

  public DataModule_ProvidesDataManagerFactory(
      DataModule module,
      Provider<Application> applicationProvider,
      Provider<SharedPreferenceData> sharedPreferenceDataProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.sharedPreferenceDataProvider = sharedPreferenceDataProvider;
  }

  @Override
  public DataManager get() {
    return provideInstance(module, applicationProvider, sharedPreferenceDataProvider);
  }

  public static DataManager provideInstance(
      DataModule module,
      Provider<Application> applicationProvider,
      Provider<SharedPreferenceData> sharedPreferenceDataProvider) {
    // Reading the SharedPreferenceData provider may in turn create the preferences file and its
    // wrapper on the first call; later calls get the memoized ones, so DataManager sees the same
    // wrapper as sharedPreferenceData().
    return proxyProvidesDataManager(
        module, applicationProvider.get(), sharedPreferenceDataProvider.get());
  }

  public static DataModule_ProvidesDataManagerFactory create(
      DataModule module,
      Provider<Application> applicationProvider,
      Provider<SharedPreferenceData> sharedPreferenceDataProvider) {
    return new DataModule_ProvidesDataManagerFactory(
        module, applicationProvider, sharedPreferenceDataProvider);
  }

  public static DataManager proxyProvidesDataManager(
      DataModule instance, Application application, SharedPreferenceData sharedPreferenceData) {
    return Preconditions.checkNotNull(
        instance.providesDataManager(application, sharedPreferenceData),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
