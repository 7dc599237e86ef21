/*
 * Runtime-retained class annotation that carries the application's setup. AppApplication.onCreate
 * reads it from its own runtime class: a and b set up the screen scaler, and c is the key handed
 * to Initializer.
 */
package com.fenrilio.helper.app;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Set on the application class; AppApplication reads it in onCreate.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface b
{
    /**
     * Design width the screen scaler converts from.
     */
    int a();

    /**
     * Font scale the screen scaler applies to text sizes.
     */
    float b();

    /**
     * The app's key, handed to Initializer.
     */
    String c();

    boolean d();

    boolean e();
}
