/*
 * Produces an APIService whenever get() is called, routing through
 * NetworkModule.providesApiService with an Application and a SharedPreferenceData drawn from two
 * providers. create() and the constructor only store the module and the providers. The work
 * happens in get(), which delegates to provideInstance and then to the proxy. Since NetworkModule
 * builds a new APIService on each call, every get() yields a separate object.
 */
package dorlara.com.ihnuzarx.vetlist.core.injection.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import dorlara.com.ihnuzarx.vetlist.core.SharedPreferenceData;
import dorlara.com.ihnuzarx.vetlist.core.services.APIService;

public final class NetworkModule_ProvidesApiServiceFactory implements Factory<APIService> {
    private final NetworkModule module;
    private final Provider<Application> applicationProvider;
    private final Provider<SharedPreferenceData> sharedPreferenceDataProvider;

    public NetworkModule_ProvidesApiServiceFactory(NetworkModule module, Provider<Application> applicationProvider, Provider<SharedPreferenceData> sharedPreferenceDataProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.sharedPreferenceDataProvider = sharedPreferenceDataProvider;
    }

    public static NetworkModule_ProvidesApiServiceFactory create(NetworkModule module, Provider<Application> applicationProvider, Provider<SharedPreferenceData> sharedPreferenceDataProvider) {
        return new NetworkModule_ProvidesApiServiceFactory(module, applicationProvider, sharedPreferenceDataProvider);
    }

    public static APIService provideInstance(NetworkModule module, Provider<Application> applicationProvider, Provider<SharedPreferenceData> sharedPreferenceDataProvider) {
        // Both providers are resolved each time this runs, the application first and then the
        // preference data.
        return proxyProvidesApiService(module, applicationProvider.get(), sharedPreferenceDataProvider.get());
    }

    public static APIService proxyProvidesApiService(NetworkModule instance, Application application, SharedPreferenceData sharedPreferenceData) {
        // checkNotNull turns a null from the module into a NullPointerException carrying this
        // message.
        return Preconditions.checkNotNull(instance.providesApiService(application, sharedPreferenceData), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public APIService get() {
        return provideInstance(module, applicationProvider, sharedPreferenceDataProvider);
    }
}
