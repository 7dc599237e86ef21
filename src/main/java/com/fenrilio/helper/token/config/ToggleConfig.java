/*
 * A runtime-visible, inherited class annotation with a single switch that is off by default, the
 * same shape as FlagConfig.
 */
package com.fenrilio.helper.token.config;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ToggleConfig {

    boolean enabled() default false;
}
