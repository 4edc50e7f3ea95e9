/*
 * Creates a new DrugService on each get from whatever APIService the provider returns. create
 * wraps a provider in a factory, and newDrugService builds directly from an instance.
 */
package dorlara.com.ihnuzarx.vetlist.core.services;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DrugService_Factory implements Factory<DrugService> {
    private final Provider<APIService> apiServiceProvider;

    public DrugService_Factory(Provider<APIService> apiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public DrugService get() {
        return provideInstance(apiServiceProvider);
    }

    public static DrugService_Factory create(Provider<APIService> apiServiceProvider) {
        return new DrugService_Factory(apiServiceProvider);
    }

    /**
     * Calls the provider once for each DrugService built.
     */
    public static DrugService provideInstance(Provider<APIService> apiServiceProvider) {
        return new DrugService(apiServiceProvider.get());
    }

    public static DrugService newDrugService(APIService apiService) {
        return new DrugService(apiService);
    }
}
