/*
 * A runtime-visible, inherited class annotation that turns an encoding on or off and names its
 * charset. The charset is UTF-8 unless set.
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
public @interface EncodingConfig{

    boolean enabled() default true;

    String charset() default "UTF-8";
}
