/*
 * Provider for the Realm: every get() calls DataModule.providesRealm, which sets the default
 * configuration and opens a Realm instance, then rejects a null result.
 */
package dorlara.com.ihnuzarx.vetlist.core.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

public final class DataModule_ProvidesRealmFactory implements Factory<Realm> {
  private final DataModule module;

  public DataModule_ProvidesRealmFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public Realm get() {
    // Unwrapped, each call would open another instance; the component wraps this in DoubleCheck so
    // that one is opened.
    return provideInstance(module);
  }

  public static Realm provideInstance(DataModule module) {
    return proxyProvidesRealm(module);
  }

  public static DataModule_ProvidesRealmFactory create(DataModule module) {
    return new DataModule_ProvidesRealmFactory(module);
  }

  public static Realm proxyProvidesRealm(DataModule instance) {
    return Preconditions.checkNotNull(
        instance.providesRealm(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
