// Stand-in for xUtils 2's ResponseInfo (not served): the result of a finished request.
package com.lidroid.xutils.http;

/**
 * Only the result is kept here, whereas xUtils 2's ResponseInfo also carries the status code,
 * reason phrase and headers.
 */
public final class ResponseInfo<T> {
    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
