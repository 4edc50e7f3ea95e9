/*
 * Dagger factory for RealmFactory, built from an Application provider and a Realm provider.
 * create() stores the two providers. get() and provideInstance() construct a new RealmFactory on
 * each call, and newRealmFactory skips the providers and uses the instances passed to it.
 */
package dorlara.com.ihnuzarx.vetlist.core;

import android.app.Application;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class RealmFactory_Factory implements Factory<RealmFactory> {
    private final Provider<Application> applicationProvider;

    private final Provider<Realm> realmProvider;

    public RealmFactory_Factory(Provider<Application> applicationProvider, Provider<Realm> realmProvider) {
        this.applicationProvider = applicationProvider;
        this.realmProvider = realmProvider;
    }

    @Override
    public RealmFactory get() {
        return provideInstance(applicationProvider, realmProvider);
    }

    public static RealmFactory provideInstance(Provider<Application> applicationProvider,
            Provider<Realm> realmProvider) {
        // Each call takes a new value from both providers, in constructor order, before
        // constructing.
        return new RealmFactory(applicationProvider.get(), realmProvider.get());
    }

    public static RealmFactory_Factory create(Provider<Application> applicationProvider,
            Provider<Realm> realmProvider) {
        return new RealmFactory_Factory(applicationProvider, realmProvider);
    }

    public static RealmFactory newRealmFactory(Application application, Realm realm) {
        return new RealmFactory(application, realm);
    }
}
