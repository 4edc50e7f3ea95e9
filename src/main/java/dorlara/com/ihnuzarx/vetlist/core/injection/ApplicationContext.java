package dorlara.com.ihnuzarx.vetlist.core.injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Qualifier for an Application Context.
 *
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ApplicationContext {
}
