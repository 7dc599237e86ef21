/*
 * A thin HttpTask wrapper that starts the request either once or with a given retry count, always
 * passing false as the second argument.
 */
package com.fenrilio.helper.init;

import android.content.Context;

import com.fenrilio.helper.request.HttpTask;
import com.fenrilio.helper.request.RequestListener;

class InitTask<T> extends HttpTask<T>
{
    public InitTask(RequestListener<T> listener)
    {
        super(listener);
    }

    public void load(Context ctx)
    {
        this.execute(ctx, false);
    }

    public void loadWithRetries(Context ctx, int retries)
    {
        this.execute(ctx, false, retries);
    }
}
