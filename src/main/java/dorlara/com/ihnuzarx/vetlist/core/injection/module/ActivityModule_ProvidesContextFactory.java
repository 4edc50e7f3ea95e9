/*
 * Provider for the activity as a Context: get() delegates to provideInstance, then to
 * proxyProvidesContext, which calls ActivityModule.providesContext and rejects a null result with
 * NullPointerException.
 */
package dorlara.com.ihnuzarx.vetlist.core.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvidesContextFactory implements Factory<Context> {
  private final ActivityModule module;

  public ActivityModule_ProvidesContextFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideInstance(module);
  }

  public static Context provideInstance(ActivityModule module) {
    return proxyProvidesContext(module);
  }

  /**
   * Only stores the module; nothing is read from it until get() is called, and no instance is
   * cached here, so caching is left to any wrapper.
   */
  public static ActivityModule_ProvidesContextFactory create(ActivityModule module) {
    return new ActivityModule_ProvidesContextFactory(module);
  }

  public static Context proxyProvidesContext(ActivityModule instance) {
    return Preconditions.checkNotNull(
        instance.providesContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
