/*
 * Provider for the activity's support FragmentManager: each get() runs through provideInstance and
 * proxyProvidesFragmentManager to ActivityModule.providesFragmentManager, checking that the result
 * is non-null.
 */
package dorlara.com.ihnuzarx.vetlist.core.injection.module;

import android.support.v4.app.FragmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvidesFragmentManagerFactory
    implements Factory<FragmentManager> {
  private final ActivityModule module;

  public ActivityModule_ProvidesFragmentManagerFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public FragmentManager get() {
    return provideInstance(module);
  }

  public static FragmentManager provideInstance(ActivityModule module) {
    return proxyProvidesFragmentManager(module);
  }

  public static ActivityModule_ProvidesFragmentManagerFactory create(ActivityModule module) {
    return new ActivityModule_ProvidesFragmentManagerFactory(module);
  }

  /**
   * Two failures reach callers here: ClassCastException from the module when the activity is not a
   * FragmentActivity, and NullPointerException when the manager is null; each call asks the
   * activity anew.
   */
  public static FragmentManager proxyProvidesFragmentManager(ActivityModule instance) {
    return Preconditions.checkNotNull(
        instance.providesFragmentManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
