/*
 * A runtime-visible, inherited class annotation that gives a cache lifetime and a directive
 * string. When a class leaves them unset they read as 300 and "no-cache".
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
public @interface CacheControl{

    /**
     * 缓存最大时间
     */
    int maxAge() default 300;

    /**
     * 缓存的处理方式
     */
    String directive() default "no-cache";
}
