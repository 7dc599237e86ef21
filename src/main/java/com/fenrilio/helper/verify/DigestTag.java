/*
 * A runtime-retained, inherited type annotation carrying one string; Initializer.start compares
 * the value on Marker with the signature it stored.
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
public @interface DigestTag
{
    String value() default "e41b113be5f174f298176daff1109bfe";
}
