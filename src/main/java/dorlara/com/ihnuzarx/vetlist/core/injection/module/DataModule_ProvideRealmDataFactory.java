/*
 * Provider for RealmFactory: each get() reads the Application and the Realm from their providers,
 * then calls DataModule.provideRealmData with them and rejects a null result. The factory caches
 * nothing, so each get() yields a new RealmFactory unless a wrapper such as DoubleCheck memoizes
 * it, as the application component does.
 */
package dorlara.com.ihnuzarx.vetlist.core.injection.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

import dorlara.com.ihnuzarx.vetlist.core.RealmFactory;

public final class DataModule_ProvideRealmDataFactory implements Factory<RealmFactory> {
  private final DataModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<Realm> realmProvider;

  public DataModule_ProvideRealmDataFactory(
      DataModule module,
      Provider<Application> applicationProvider,
      Provider<Realm> realmProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.realmProvider = realmProvider;
  }

  @Override
  public RealmFactory get() {
    return provideInstance(module, applicationProvider, realmProvider);
  }

  public static RealmFactory provideInstance(
      DataModule module,
      Provider<Application> applicationProvider,
      Provider<Realm> realmProvider) {
    // Dependencies are resolved in argument order, Application first, then Realm; this Realm get()
    // can be the one that opens the database and sets its default configuration.
    return proxyProvideRealmData(module, applicationProvider.get(), realmProvider.get());
  }

  public static DataModule_ProvideRealmDataFactory create(
      DataModule module,
      Provider<Application> applicationProvider,
      Provider<Realm> realmProvider) {
    return new DataModule_ProvideRealmDataFactory(module, applicationProvider, realmProvider);
  }

  public static RealmFactory proxyProvideRealmData(
      DataModule instance, Application application, Realm realm) {
    return Preconditions.checkNotNull(
        instance.provideRealmData(application, realm),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
