/*
 * Supplies an AnalyticsTracker on demand by pulling an Application and a SharedPreferenceData from
 * their providers and passing both to DataModule.providesVetListAnalytics. An instance only stores
 * the module and the two providers. get() runs provideInstance, which resolves the providers and
 * hands the values to the static proxy. So the module method is called again on every get(), with
 * no caching at this level.
 */
package dorlara.com.ihnuzarx.vetlist.core.injection.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;
import dorlara.com.ihnuzarx.vetlist.core.SharedPreferenceData;

public final class DataModule_ProvidesVetListAnalyticsFactory implements Factory<AnalyticsTracker> {
    private final DataModule module;
    private final javax.inject.Provider<Application> applicationProvider;
    private final javax.inject.Provider<SharedPreferenceData> sharedPreferenceDataProvider;

    public DataModule_ProvidesVetListAnalyticsFactory(DataModule module, javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<SharedPreferenceData> sharedPreferenceDataProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.sharedPreferenceDataProvider = sharedPreferenceDataProvider;
    }

    public static DataModule_ProvidesVetListAnalyticsFactory create(DataModule module, javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<SharedPreferenceData> sharedPreferenceDataProvider) {
        return new DataModule_ProvidesVetListAnalyticsFactory(module, applicationProvider, sharedPreferenceDataProvider);
    }

    /**
     * Each call resolves both providers anew. Because the method is static, a caller can build the
     * value without holding a factory instance.
     */
    public static AnalyticsTracker provideInstance(DataModule module, javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<SharedPreferenceData> sharedPreferenceDataProvider) {
        return proxyProvidesVetListAnalytics(module, applicationProvider.get(), sharedPreferenceDataProvider.get());
    }

    public static AnalyticsTracker proxyProvidesVetListAnalytics(DataModule instance, Application application, SharedPreferenceData sharedPreferenceData) {
        // A null result from the module method is not returned; checkNotNull throws
        // NullPointerException with this message instead.
        return Preconditions.checkNotNull(instance.providesVetListAnalytics(application, sharedPreferenceData), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AnalyticsTracker get() {
        return provideInstance(module, applicationProvider, sharedPreferenceDataProvider);
    }
}
