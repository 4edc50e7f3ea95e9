/*
 * Wraps the Application in a new ContextHolder on every call of its single provider method.
 */
package dorlara.com.ihnuzarx.vetlist.core.injection.module;

import android.app.Application;

import dorlara.com.ihnuzarx.vetlist.util.ContextHolder;

public class PaletteModule {

    ContextHolder provoidesPaletteFactory(Application application) {
        return new ContextHolder(application);
    }
}
