/*
 * Support-library counterpart of AppActivity for FragmentActivity hosts. onCreate puts the
 * activity on AppApplication.activityManager. onDestroy unregisters each receiver added with
 * addReceiver, empties the list and takes the activity off the stack before the platform teardown.
 * startVerifyActivity starts another activity by class with a bare intent.
 */
package com.fenrilio.helper.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.fenrilio.helper.app.AppApplication;
import com.fenrilio.helper.receiver.AppReceiver;

import java.util.ArrayList;
import java.util.List;

/**
 * Base support-library activity: on the application's activity stack from onCreate to
 * onDestroy; receivers added through it are unregistered in onDestroy.
 */
public class AppV4Activity extends FragmentActivity
{
    /**
     * This activity, for the calls that need a Context.
     */
    protected Context context = this;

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
        AppApplication.activityManager.remove(this);
        super.onDestroy();
    }

    public void startVerifyActivity(Class<?> cls)
    {
        startActivity(new Intent(this, cls));
    }

    public void addReceiver(AppReceiver receiver)
    {
        // The receiver is registered first and recorded after, so a register call that throws
        // leaves nothing for onDestroy to unregister.
        receiver.register(this);
        receivers.add(receiver);
    }
}
