/*
 * Supplies a ContextHolder on each get() by resolving the Application provider, passing it to
 * PaletteModule.provoidesPaletteFactory and rejecting a null result. An instance only stores the
 * module and the provider. The static provideInstance and proxy methods carry the work, so they
 * can also be called without a factory.
 */
package dorlara.com.ihnuzarx.vetlist.core.injection.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import dorlara.com.ihnuzarx.vetlist.util.ContextHolder;

public final class PaletteModule_ProvoidesPaletteFactoryFactory implements Factory<ContextHolder> {
    private final PaletteModule module;
    private final Provider<Application> applicationProvider;

    public PaletteModule_ProvoidesPaletteFactoryFactory(PaletteModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    public static PaletteModule_ProvoidesPaletteFactoryFactory create(PaletteModule module, Provider<Application> applicationProvider) {
        return new PaletteModule_ProvoidesPaletteFactoryFactory(module, applicationProvider);
    }

    public static ContextHolder provideInstance(PaletteModule module, Provider<Application> applicationProvider) {
        return proxyProvoidesPaletteFactory(module, applicationProvider.get());
    }

    public static ContextHolder proxyProvoidesPaletteFactory(PaletteModule instance, Application application) {
        // Throws NullPointerException with this message if the module returns null; the module
        // shown always returns a new object.
        return Preconditions.checkNotNull(instance.provoidesPaletteFactory(application), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ContextHolder get() {
        return provideInstance(module, applicationProvider);
    }
}
