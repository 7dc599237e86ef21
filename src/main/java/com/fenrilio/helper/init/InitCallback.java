/*
 * Adapts RequestListener's callbacks to simpler hooks that drop the reserved argument; subclasses
 * override onStarted, onLoaded or onError, and the defaults do nothing.
 */
package com.fenrilio.helper.init;

import com.fenrilio.helper.request.RequestListener;

class InitCallback<T> extends RequestListener<T>
{
    @Override
    public void onStart(int index, Object reserved)
    {
        this.onStarted(index);
    }

    @Override
    public void onSuccess(String message, int index, Object reserved, T data)
    {
        this.onLoaded(message, index, data);
    }

    @Override
    public void onFail(String message, int index, Object reserved)
    {
        this.onError(message, index);
    }

    public void onStarted(int index)
    {
    }

    public void onLoaded(String message, int index, T data)
    {
    }

    public void onError(String message, int index)
    {
    }
}
