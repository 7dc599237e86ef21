/*
 * Singleton debug logger that writes one formatted value under the tag "request" and returns that
 * value unchanged.
 */
package com.fenrilio.helper.request;

import android.util.Log;

/**
 * Logs a value of a request and hands it back, so that it can be logged where it is used.
 */
public class Logger {

    private static final Logger INSTANCE = new Logger();

    public static Logger getInstance() {
        return INSTANCE;
    }

    public <T> T log(String format, T arg) {
        Log.d("request", String.format(format, arg));
        return arg;
    }
}
