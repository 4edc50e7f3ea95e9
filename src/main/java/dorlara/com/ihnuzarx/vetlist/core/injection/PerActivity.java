package dorlara.com.ihnuzarx.vetlist.core.injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Scoping annotation for objects that live as long as an activity.
 *
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface PerActivity {
}
