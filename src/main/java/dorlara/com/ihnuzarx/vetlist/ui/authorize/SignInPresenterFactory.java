/*
 * Builds SignInPresenter instances from providers of the API service, data manager and
 * application. get and createPresenter take a value from each provider on every call and pass them
 * through newInstance, so each call builds a new presenter. createFromProviders does the same with
 * providers passed in, without a factory instance.
 */
package dorlara.com.ihnuzarx.vetlist.ui.authorize;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import dorlara.com.ihnuzarx.vetlist.core.DataManager;
import dorlara.com.ihnuzarx.vetlist.core.services.APIService;

public final class SignInPresenterFactory implements Factory<SignInPresenter> {
    private Provider<APIService> apiServiceProvider;
    private Provider<DataManager> dataManagerProvider;
    private Provider<Application> applicationProvider;

    public SignInPresenterFactory(Provider<APIService> apiServiceProvider, Provider<DataManager> dataManagerProvider, Provider<Application> applicationProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.dataManagerProvider = dataManagerProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public SignInPresenter get() {
        return createPresenter();
    }

    /**
     * This works from this package because the presenter's constructor is package-private.
     */
    public static SignInPresenter newInstance(APIService apiService, DataManager dataManager, Application application) {
        return new SignInPresenter(apiService, dataManager, application);
    }

    public static SignInPresenter createFromProviders(Provider<APIService> apiServiceProvider, Provider<DataManager> dataManagerProvider, Provider<Application> applicationProvider) {
        return newInstance(apiServiceProvider.get(), dataManagerProvider.get(), applicationProvider.get());
    }

    public SignInPresenter createPresenter() {
        SignInPresenter instance = newInstance(this.apiServiceProvider.get(), this.dataManagerProvider.get(), this.applicationProvider.get());
        return instance;
    }
}
