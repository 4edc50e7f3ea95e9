/*
 * Runtime-retained marker that tells an activity Context apart from the application Context, as
 * used on ActivityModule.providesContext.
 */
package dorlara.com.ihnuzarx.vetlist.core.injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityContext {
}
