/*
 * Supplies APIService instances for Dagger. get pulls a Context and a SharedPreferenceData from
 * the two providers and builds a new service. The static methods build the same thing, either from
 * providers or from plain arguments.
 */
package dorlara.com.ihnuzarx.vetlist.core.services;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import dorlara.com.ihnuzarx.vetlist.core.SharedPreferenceData;

public final class APIService_Factory implements Factory<APIService> {
    private final Provider<Context> contextProvider;

    private final Provider<SharedPreferenceData> sharedPreferenceDataProvider;

    public APIService_Factory(
            Provider<Context> contextProvider,
            Provider<SharedPreferenceData> sharedPreferenceDataProvider) {
        this.contextProvider = contextProvider;
        this.sharedPreferenceDataProvider = sharedPreferenceDataProvider;
    }

    /**
     * Both providers are called on every get, so each call builds a new APIService, and with it a
     * new OkHttp client over the same cache directory.
     */
    @Override
    public APIService get() {
        return provideInstance(contextProvider, sharedPreferenceDataProvider);
    }

    public static APIService_Factory create(
            Provider<Context> contextProvider,
            Provider<SharedPreferenceData> sharedPreferenceDataProvider) {
        return new APIService_Factory(contextProvider, sharedPreferenceDataProvider);
    }

    public static APIService provideInstance(
            Provider<Context> contextProvider,
            Provider<SharedPreferenceData> sharedPreferenceDataProvider) {
        return new APIService(contextProvider.get(), sharedPreferenceDataProvider.get());
    }

    public static APIService newAPIService(Context context, SharedPreferenceData sharedPreferenceData) {
        return new APIService(context, sharedPreferenceData);
    }
}
