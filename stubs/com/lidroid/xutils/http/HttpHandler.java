// Stand-in for xUtils 2's HttpHandler (not served): the handle of a running request. After
// cancel() the request stops and no callback of it runs any more.
package com.lidroid.xutils.http;

public class HttpHandler<T> {
    private volatile boolean cancelled;

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
