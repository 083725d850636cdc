// Replacement for SmartGo's IntentExtra annotation: marks a field that SmartGo fills from an intent extra.
package pers.victor.smartgo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface IntentExtra {
    /** The extra's key; empty means the field's name. */
    String value() default "";
}
