/*
 * Application base that starts Initializer once per process with the key from the @b annotation on
 * the concrete subclass. It then sets up ScaleRegistry from the same annotation's design width and
 * font scale. It also holds the shared ActivityStack that AppActivity and AppV4Activity join and
 * leave, and hasActivity and finishActivity forward to that stack.
 */
package com.fenrilio.helper.app;

import android.app.Application;

import com.fenrilio.helper.init.Initializer;
import com.fenrilio.helper.scale.ScaleRegistry;

/**
 * Base application: starts the licence check with the key from its @b annotation, then sets up
 * the screen scaler from the same annotation, and holds the one activity stack.
 */
public class AppApplication extends Application
{
    public static final ActivityStack activityManager = new ActivityStack();

    @Override
    public void onCreate()
    {
        super.onCreate();
        // getClass() is the concrete application class, so the annotation must sit on that class;
        // getAnnotation returns null when it is absent.
        b config = getClass().getAnnotation(b.class);
        // Initializer sets its status before it returns; the scaler reads that status when it
        // is built, so the check starts first. It runs once per process (a host such as
        // Robolectric may create the application again in one process): the status stays.
        if (Initializer.getStatus() == null) Initializer.start(this, config.c(), new Initializer.Listener()
        {
            @Override
            public void onAccepted()
            {
            }

            @Override
            public void onRejected()
            {
            }
        });
        ScaleRegistry.initialize(this, config.a(), config.b());
    }

    public boolean hasActivity(Class<?> cls)
    {
        return activityManager.hasActivity(cls);
    }

    public void finishActivity(Class<?> cls)
    {
        activityManager.finishActivity(cls);
    }
}
