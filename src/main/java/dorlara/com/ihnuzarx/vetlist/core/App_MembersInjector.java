package dorlara.com.ihnuzarx.vetlist.core;

import b.a_2;

@SuppressWarnings("unchecked")
public final class App_MembersInjector implements a_2<App> {
    private final javax.a.a_2<DataManager> dataManagerProvider;

    public App_MembersInjector(javax.a.a_2<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    public static a_2<App> create(javax.a.a_2<DataManager> dataManagerProvider) {
        return new App_MembersInjector(dataManagerProvider);
    }

    @Override
    public void injectMembers(App instance) {
        injectDataManager(instance, dataManagerProvider.get());
    }

    /**
     * Overwrites any DataManager already set on the instance.
     */
    public static void injectDataManager(App instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }
}
