/*
 * Builds an OkHttp POST from the request's public fields, sent as form parameters, on the URL and
 * cache header that BaseRequest derives. The @AutoConfig flag decides whether a null field is sent
 * as an empty string or left out.
 */
package com.fenrilio.helper.request;

import com.fenrilio.helper.token.config.AutoConfig;

import java.lang.reflect.Field;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * The POST request: the same parameters as ParamRequest's, sent as a form body.
 */
@AutoConfig
public class PostRequest<T> extends BaseRequest<T> {

    public PostRequest(RequestListener<T> listener) {
        super(listener);
    }

    @Override
    Request buildRequest() {
        AutoConfig auto = getClass().getAnnotation(AutoConfig.class);
        FormBody.Builder body = new FormBody.Builder();
        // A field that cannot be read is skipped, and the remaining fields are still sent.
        for (Field field : publicFields(getClass())) {
            try {
                Object value = field.get(this);
                // A null value is sent as an empty string when auto is enabled, and left out otherwise.
                if (value != null || auto.enabled()) {
                    // Values go through String.valueOf, so an int 5 is sent as "5" and a boolean
                    // as "true".
                    body.add(field.getName(), value == null ? "" : String.valueOf(value));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            return cacheControl(new Request.Builder())
                    .url(Logger.getInstance().log(getClass().toString() + "->post: %s", url()))
                    .post(body.build())
                    .build();
        } catch (Exception e) {
            // The assignment inside the call both sets TOAST to the failure message and logs it;
            // finish later passes that message to onFail.
            Logger.getInstance().log(getClass().toString() + "->post: %s", TOAST = "请求模块生成失败");
            return null;
        }
    }
}
