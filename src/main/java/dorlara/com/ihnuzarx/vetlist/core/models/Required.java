/*
 * Marks a field, at runtime, as required. value defaults to true, and setting it to false marks
 * the field as optional.
 */
package dorlara.com.ihnuzarx.vetlist.core.models;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface Required {
    boolean value() default true;
}
