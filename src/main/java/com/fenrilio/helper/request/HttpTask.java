/*
 * Ready-made PostRequest that uses the annotations' default server and path, with a preset TOAST
 * message for failures.
 */
package com.fenrilio.helper.request;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.token.config.TokenKeyConfig;

/**
 * A POST request to the server and path of the annotations' default values.
 */
@TokenKeyConfig
@KeyConfig
public class HttpTask<T> extends PostRequest<T> {

    public HttpTask(RequestListener<T> listener) {
        super(listener);
        TOAST = "网络连接异常";
    }
}
