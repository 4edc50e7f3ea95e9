package dorlara.com.ihnuzarx.vetlist.core;

import android.app.Application;

import b.a.b_2;

import io.realm.i;

import javax.a.a_2;

/**
 * Calls both providers once per get(), building a new RealmFactory each time.
 */
public final class RealmFactory_Factory implements b_2<RealmFactory> {
    private final a_2<Application> applicationProvider;

    private final a_2<i> realmProvider;

    public RealmFactory_Factory(a_2<Application> applicationProvider, a_2<i> realmProvider) {
        this.applicationProvider = applicationProvider;
        this.realmProvider = realmProvider;
    }

    @Override
    public RealmFactory get() {
        return provideInstance(applicationProvider, realmProvider);
    }

    public static RealmFactory provideInstance(a_2<Application> applicationProvider,
            a_2<i> realmProvider) {
        return new RealmFactory(applicationProvider.get(), realmProvider.get());
    }

    public static RealmFactory_Factory create(a_2<Application> applicationProvider,
            a_2<i> realmProvider) {
        return new RealmFactory_Factory(applicationProvider, realmProvider);
    }

    /**
     * Skips the providers and uses the given arguments directly.
     */
    public static RealmFactory newRealmFactory(Application application, i realm) {
        return new RealmFactory(application, realm);
    }
}
