/*
 * A runtime-retained, inherited type annotation carrying one string; AnnotationVerifier compares
 * it with a digest, and SecureStore uses characters 10–19 of it.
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
public @interface ChecksumTag
{
    String value() default "094f1e2a7277497554591e394fcf73cb";
}
