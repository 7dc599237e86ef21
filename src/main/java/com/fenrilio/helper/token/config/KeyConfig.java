/*
 * A runtime-visible, inherited class annotation that holds one key string. A class that omits key
 * gets the fixed default below.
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
public @interface KeyConfig {

    String key() default "TbNr/eHNvl6dqtE2LI+PXH9VLhORyO/XxH5E36CmlXw=";
}
