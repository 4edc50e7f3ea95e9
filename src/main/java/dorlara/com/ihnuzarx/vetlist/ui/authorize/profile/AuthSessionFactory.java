/*
 * Hands Dagger AuthSessionProvider instances. Every get() resolves one APIService from the stored
 * provider at that moment and passes it to the package-private constructor, so each call yields a
 * new presenter and nothing is cached here.
 */
package dorlara.com.ihnuzarx.vetlist.ui.authorize.profile;

import dagger.internal.Factory;
import javax.inject.Provider;

import dorlara.com.ihnuzarx.vetlist.core.services.APIService;

public final class AuthSessionFactory implements Factory<AuthSessionProvider> {

    private Provider<APIService> serviceProvider;

    public AuthSessionFactory(Provider<APIService> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public AuthSessionProvider createInstance() {
        return newInstance(serviceProvider);
    }

    @Override
    public AuthSessionProvider get() {
        return createInstance();
    }

    public static AuthSessionProvider newInstance(Provider<APIService> serviceProvider) {
        return new AuthSessionProvider(serviceProvider.get());
    }

    /**
     * Overload for callers that already hold a resolved service.
     */
    public static AuthSessionProvider newInstance(APIService apiService) {
        return new AuthSessionProvider(apiService);
    }
}
