/*
 * A runtime-visible, inherited class annotation that gives query-string punctuation plus a switch.
 * The defaults ?, = and & lay pairs out as ?a=1&b=2.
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
public @interface QueryFormat {

    boolean enabled() default true;

    String queryStart() default "?";

    String valueSeparator() default "=";

    String pairSeparator() default "&";
}
