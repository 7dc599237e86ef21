// Stand-in for xUtils 2's HttpException (com.lidroid.xutils, not served): why a download failed.
package com.lidroid.xutils.exception;

/**
 * This stub carries no exception code, unlike xUtils 2's HttpException, which also offers
 * getExceptionCode().
 */
public class HttpException extends Exception {
    public HttpException(String detailMessage) {
        super(detailMessage);
    }

    public HttpException(Throwable throwable) {
        super(throwable);
    }
}
