/*
 * Builds and serves the application-wide object graph: the Builder gathers four modules, the
 * constructor wires one provider per object in dependency order, and each accessor reads its
 * provider. Every provider is wrapped by DoubleCheck, so an object is created on the first call
 * that needs it, directly or as a dependency, and the same instance is returned afterwards.
 * DoubleCheck.provider only wraps a factory, and the shown factory create methods only store their
 * arguments, so no shown object is built while wiring. context() alone skips the providers and
 * goes back to ApplicationModule each time.
 */
package dorlara.com.ihnuzarx.vetlist.core.injection.component;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

import dorlara.com.ihnuzarx.vetlist.cache.EventBus;
import dorlara.com.ihnuzarx.vetlist.cache.EventBusFactory;
import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;
import dorlara.com.ihnuzarx.vetlist.core.DataManager;
import dorlara.com.ihnuzarx.vetlist.core.RealmFactory;
import dorlara.com.ihnuzarx.vetlist.core.SharedPreferenceData;
import dorlara.com.ihnuzarx.vetlist.core.injection.module.ApplicationModule;
import dorlara.com.ihnuzarx.vetlist.core.injection.module.ApplicationModule_ProvideApplicationFactory;
import dorlara.com.ihnuzarx.vetlist.core.injection.module.ApplicationModule_ProvideContextFactory;
import dorlara.com.ihnuzarx.vetlist.core.injection.module.DataModule;
import dorlara.com.ihnuzarx.vetlist.core.injection.module.DataModule_ProvideRealmDataFactory;
import dorlara.com.ihnuzarx.vetlist.core.injection.module.DataModule_ProvidesDataManagerFactory;
import dorlara.com.ihnuzarx.vetlist.core.injection.module.DataModule_ProvidesRealmFactory;
import dorlara.com.ihnuzarx.vetlist.core.injection.module.DataModule_ProvidesSecurePreferencesFactory;
import dorlara.com.ihnuzarx.vetlist.core.injection.module.DataModule_ProvidesSharePreferenceDataFactory;
import dorlara.com.ihnuzarx.vetlist.core.injection.module.DataModule_ProvidesVetListAnalyticsFactory;
import dorlara.com.ihnuzarx.vetlist.core.injection.module.NetworkModule;
import dorlara.com.ihnuzarx.vetlist.core.injection.module.NetworkModule_ProvidesApiServiceFactory;
import dorlara.com.ihnuzarx.vetlist.core.injection.module.PaletteModule;
import dorlara.com.ihnuzarx.vetlist.core.injection.module.PaletteModule_ProvoidesPaletteFactoryFactory;
import dorlara.com.ihnuzarx.vetlist.core.services.APIService;
import dorlara.com.ihnuzarx.vetlist.util.ContextHolder;

public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Memoized source of the Application; most other providers take it as a dependency, so they all
   * see one Application.
   */
  private Provider<Application> provideApplicationProvider;

  /**
   * Kept only for context(), which reaches the module directly instead of through a provider.
   */
  private ApplicationModule applicationModule;

  private Provider<EventBus> rxBusProvider;

  private Provider<SharedPreferences> providesSecurePreferencesProvider;

  private Provider<SharedPreferenceData> providesSharePreferenceDataProvider;

  private Provider<APIService> providesApiServiceProvider;

  private Provider<DataManager> providesDataManagerProvider;

  /**
   * Memoized Realm, so Realm.getDefaultInstance runs once and every realm() caller and
   * RealmFactory share that instance, opened on the thread of the first get().
   */
  private Provider<Realm> providesRealmProvider;

  private Provider<RealmFactory> provideRealmDataProvider;

  private Provider<ContextHolder> provoidesPaletteFactoryProvider;

  private Provider<AnalyticsTracker> providesVetListAnalyticsProvider;

  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider is passed to later factories, so it must be assigned first;
   * moving a line above its dependencies would hand a factory a null provider that fails on its
   * first get().
   */
  private void initialize(final Builder builder) {

    // Taken from the builder, whose build() already rejected a missing ApplicationModule, so this
    // is not null here.
    this.applicationModule = builder.applicationModule;

    this.provideApplicationProvider =
        DoubleCheck.provider(ApplicationModule_ProvideApplicationFactory.create(builder.applicationModule));

    // The event bus needs no module; its factory is wrapped like the others so rxBus() returns one
    // shared bus.
    this.rxBusProvider = DoubleCheck.provider(EventBusFactory.create());

    this.providesSecurePreferencesProvider =
        DoubleCheck.provider(
            DataModule_ProvidesSecurePreferencesFactory.create(
                builder.dataModule, provideApplicationProvider));

    this.providesSharePreferenceDataProvider =
        DoubleCheck.provider(
            DataModule_ProvidesSharePreferenceDataFactory.create(
                builder.dataModule, providesSecurePreferencesProvider));

    // The API service, data manager and analytics tracker are handed the same memoized application
    // and preference-data providers that application() and sharedPreferenceData() read.
    this.providesApiServiceProvider =
        DoubleCheck.provider(
            NetworkModule_ProvidesApiServiceFactory.create(
                builder.networkModule, provideApplicationProvider, providesSharePreferenceDataProvider));

    this.providesDataManagerProvider =
        DoubleCheck.provider(
            DataModule_ProvidesDataManagerFactory.create(
                builder.dataModule, provideApplicationProvider, providesSharePreferenceDataProvider));

    // Realm has no inputs but must exist before RealmFactory, which is handed this provider
    // together with the Application one.
    this.providesRealmProvider =
            DoubleCheck.provider(DataModule_ProvidesRealmFactory.create(builder.dataModule));

    this.provideRealmDataProvider =
            DoubleCheck.provider(DataModule_ProvideRealmDataFactory.create(builder.dataModule, provideApplicationProvider, providesRealmProvider));

    this.provoidesPaletteFactoryProvider =
            DoubleCheck.provider(PaletteModule_ProvoidesPaletteFactoryFactory.create(builder.paletteModule, provideApplicationProvider));

    this.providesVetListAnalyticsProvider =
            DoubleCheck.provider(DataModule_ProvidesVetListAnalyticsFactory.create(builder.dataModule, provideApplicationProvider, providesSharePreferenceDataProvider));
  }

  @Override
  public APIService apiService() {
    return providesApiServiceProvider.get();
  }

  @Override
  public Application application() {
    return provideApplicationProvider.get();
  }

  @Override
  public Context context() {
    // Not memoized: each call goes back to the ApplicationModule through its factory's static
    // helper instead of a provider.
    return ApplicationModule_ProvideContextFactory.proxyProvideContext(applicationModule);
  }

  @Override
  public DataManager dataManager() {
    // The first call builds, through the providers, the Application, then the preferences file,
    // then SharedPreferenceData, then DataManager; a second call returns that same DataManager.
    return providesDataManagerProvider.get();
  }

  @Override
  public RealmFactory realmData() {
    return provideRealmDataProvider.get();
  }

  @Override
  public Realm realm() {
    return providesRealmProvider.get();
  }

  @Override
  public EventBus rxBus() {
    return rxBusProvider.get();
  }

  @Override
  public SharedPreferenceData sharedPreferenceData() {
    return providesSharePreferenceDataProvider.get();
  }

  @Override
  public ContextHolder paletteFactory() {
    return provoidesPaletteFactoryProvider.get();
  }

  @Override
  public AnalyticsTracker vetListAnaylytics() {
    return providesVetListAnalyticsProvider.get();
  }

  /**
   * Collects the modules before construction; only ApplicationModule is required, and the other
   * three get default instances in build() when not set.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private NetworkModule networkModule;

    private DataModule dataModule;

    private PaletteModule paletteModule;

    private Builder() {}

    /**
     * Fails with IllegalStateException when applicationModule(...) was never called, since the
     * Application cannot be defaulted; missing network, data and palette modules are created with
     * their no-argument constructors.
     */
    public ApplicationComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException(
            ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      if(paletteModule == null) {
        this.paletteModule = new PaletteModule();
      }
      return new DaggerApplicationComponent(this);
    }

    /**
     * Rejects null at once via Preconditions.checkNotNull, which throws NullPointerException, so
     * build() only has to check for a module that was never set.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder dataModule(DataModule dataModule) {
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }

    public Builder paletteModule(PaletteModule paletteModule) {
      this.paletteModule = Preconditions.checkNotNull(paletteModule);
      return this;
    }
  }
}
