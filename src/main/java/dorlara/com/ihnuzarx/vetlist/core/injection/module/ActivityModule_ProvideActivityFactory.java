/*
 * Provider for the module's Activity: get() and provideInstance both end in proxyProvideActivity,
 * which calls ActivityModule.provideActivity and turns a null result into a NullPointerException
 * carrying the non-@Nullable message.
 */
package dorlara.com.ihnuzarx.vetlist.core.injection.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideActivityFactory implements Factory<Activity> {
  private final ActivityModule module;

  public ActivityModule_ProvideActivityFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideInstance(module);
  }

  public static Activity provideInstance(ActivityModule module) {
    return proxyProvideActivity(module);
  }

  public static ActivityModule_ProvideActivityFactory create(ActivityModule module) {
    return new ActivityModule_ProvideActivityFactory(module);
  }

  /**
   * A module constructed with a null activity fails here on every get(), not when the module is
   * built.
   */
  public static Activity proxyProvideActivity(ActivityModule instance) {
    return Preconditions.checkNotNull(
        instance.provideActivity(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
