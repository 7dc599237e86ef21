/*
 * A class annotation readable by reflection at run time and inherited by subclasses; it carries
 * one switch that defaults to on.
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
public @interface AutoConfig {

    boolean enabled() default true;

}
