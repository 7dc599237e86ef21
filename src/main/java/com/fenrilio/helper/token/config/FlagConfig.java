/*
 * A runtime-visible, inherited class annotation with one switch that, unlike AutoConfig's, is off
 * unless a class sets it.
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
public @interface FlagConfig {

    boolean enabled() default false;
}
