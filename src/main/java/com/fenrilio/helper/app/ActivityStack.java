/*
 * Keeps the live activities in creation order, filled and emptied by the activity base classes'
 * lifecycle, so code with no activity reference can test for screens by class or finish them.
 * Lookups match the exact runtime class, so a subclass does not count.
 */
package com.fenrilio.helper.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The live activities of the app, oldest first. The library's activity bases add themselves in
 * onCreate and remove themselves in onDestroy.
 */
public final class ActivityStack
{
    private final List<Activity> activities = new ArrayList<Activity>();

    public void add(Activity activity)
    {
        activities.add(activity);
    }

    public void remove(Activity activity)
    {
        activities.remove(activity);
    }

    /**
     * True while an activity of exactly this class is on the stack.
     */
    public boolean hasActivity(Class<?> cls)
    {
        for (Activity activity : activities)
        {
            if (activity.getClass().equals(cls))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Finishes every activity of exactly this class and takes it off the stack.
     */
    public void finishActivity(Class<?> cls)
    {
        // The iterator's own remove lets the list shrink during the walk without a
        // ConcurrentModificationException; the later remove from onDestroy then finds nothing.
        Iterator<Activity> iterator = activities.iterator();
        while (iterator.hasNext())
        {
            Activity activity = iterator.next();
            if (activity.getClass().equals(cls))
            {
                iterator.remove();
                activity.finish();
            }
        }
    }

    /**
     * Finishes the newest activity, if any.
     */
    public void finishCurrentActivity()
    {
        if (!activities.isEmpty())
        {
            // The last element is the newest, because add appends.
            activities.remove(activities.size() - 1).finish();
        }
    }
}
