package com.galdarix.uhome.base.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Replacement for the SDK's marker of an API kept for older callers.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface LegacyApi {
}
