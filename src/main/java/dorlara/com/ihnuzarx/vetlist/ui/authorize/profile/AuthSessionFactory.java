package dorlara.com.ihnuzarx.vetlist.ui.authorize.profile;

import dorlara.com.ihnuzarx.vetlist.core.services.APIService;

/**
 * Every get() builds a new presenter; nothing is cached.
 */
public final class AuthSessionFactory implements b.a.b_2<AuthSessionProvider> {

    private javax.a.a_2<APIService> serviceProvider;

    public AuthSessionProvider createInstance() {
        return newInstance(serviceProvider);
    }

    @Override
    public AuthSessionProvider get() {
        return createInstance();
    }

    /**
     * Reads the service from serviceProvider once for each presenter built.
     */
    public static AuthSessionProvider newInstance(javax.a.a_2<APIService> serviceProvider) {
        return new AuthSessionProvider(serviceProvider.get());
    }

    public static AuthSessionProvider newInstance(APIService apiService) {
        return new AuthSessionProvider(apiService);
    }
}
