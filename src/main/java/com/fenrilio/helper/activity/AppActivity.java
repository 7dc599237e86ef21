/*
 * Base activity that keeps the shared ActivityStack in step with its lifecycle and owns the
 * AppReceivers registered through registerAppReceiver. onCreate adds it to
 * AppApplication.activityManager. onDestroy unregisters every held receiver, clears the list and
 * then leaves the stack, all before the platform teardown. openActivity starts another activity by
 * class, either with a bare intent or with one the caller filled.
 */
package com.fenrilio.helper.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenrilio.helper.app.AppApplication;
import com.fenrilio.helper.receiver.AppReceiver;

import java.util.ArrayList;
import java.util.List;

/**
 * Base activity: on the application's activity stack from onCreate to onDestroy; receivers
 * registered through it are unregistered in onDestroy.
 */
public class AppActivity extends Activity
{
    /**
     * This activity, for the calls that need a Context.
     */
    protected Context context = this;

    /**
     * Receivers this activity registered itself; onDestroy empties the list so none of them
     * outlives the activity.
     */
    private final List<AppReceiver> receivers = new ArrayList<AppReceiver>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        AppApplication.activityManager.add(this);
    }

    @Override
    protected void onDestroy()
    {
        for (AppReceiver receiver : receivers)
        {
            unregisterReceiver(receiver);
        }
        receivers.clear();
        // If ActivityStack.finishActivity already took this activity off the list, this remove
        // finds nothing and does nothing.
        AppApplication.activityManager.remove(this);
        super.onDestroy();
    }

    public void openActivity(Class<?> cls)
    {
        startActivity(new Intent(this, cls));
    }

    /**
     * Starts cls with the given intent and its extras.
     */
    public void openActivity(Class<?> cls, Intent intent)
    {
        // setClass replaces any component the intent already named and keeps its action and
        // extras.
        intent.setClass(this, cls);
        startActivity(intent);
    }

    public void registerAppReceiver(AppReceiver receiver)
    {
        receiver.register(this);
        receivers.add(receiver);
    }
}
