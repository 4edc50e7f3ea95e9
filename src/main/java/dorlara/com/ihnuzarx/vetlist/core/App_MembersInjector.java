/*
 * Dagger members injector for App. It keeps a DataManager provider, and on each injectMembers call
 * it takes one DataManager from the provider and writes it into App's package-private dataManager
 * field through injectDataManager.
 */
package dorlara.com.ihnuzarx.vetlist.core;

import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class App_MembersInjector implements MembersInjector<App> {
    private final Provider<DataManager> dataManagerProvider;

    public App_MembersInjector(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    public static MembersInjector<App> create(Provider<DataManager> dataManagerProvider) {
        return new App_MembersInjector(dataManagerProvider);
    }

    @Override
    public void injectMembers(App instance) {
        injectDataManager(instance, dataManagerProvider.get());
    }

    public static void injectDataManager(App instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }
}
