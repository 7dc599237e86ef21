/*
 * BroadcastReceiver base whose register listens for the action equal to its own runtime class's
 * toString(), so each subclass gets a distinct action without declaring a constant. From API level
 * 33 on it registers as not exported.
 */
package com.fenrilio.helper.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

/**
 * A receiver whose action is its own class's toString(), e.g. "class a.B$CReceiver"; senders
 * broadcast new Intent(CReceiver.class.toString()).
 */
public abstract class AppReceiver extends BroadcastReceiver
{
    public void register(Context context)
    {
        IntentFilter filter = new IntentFilter(getClass().toString());
        // Only the app itself sends these actions.
        if (Build.VERSION.SDK_INT >= 33)
        {
            context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
        }
        else
        {
            context.registerReceiver(this, filter);
        }
    }
}
