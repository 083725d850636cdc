package com.galdarix.uhome.base.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Replacement for the SDK's marker of an API of the current generation.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface NewApi {
}
