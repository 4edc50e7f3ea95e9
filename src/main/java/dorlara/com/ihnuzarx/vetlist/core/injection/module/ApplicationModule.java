package dorlara.com.ihnuzarx.vetlist.core.injection.module;

import android.app.Application;
import android.content.Context;

import dorlara.com.ihnuzarx.vetlist.core.injection.ApplicationContext;

/**
 * A module to wrap the Application state and expose it to the graph.
 *
 */
public class ApplicationModule {

    private final Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }

    Application provideApplication() {
        return application;
    }

    /**
     * Returns the same object as provideApplication, seen as a Context.
     */
    @ApplicationContext
    Context provideContext() {
        return application;
    }

}
