/*
 * A runtime-retained, inherited type annotation carrying one string; SecureStore uses characters
 * 20–29 of the value on Marker to build store names.
 */
package com.fenrilio.helper.verify;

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
public @interface SignatureHash
{
    String value() default "d84be334c067bd91422c5c2d29ba616a";
}
