/*
 * Base for requests built on ParamRequest, tagged with the service's base address. It presets
 * TOAST to a network error message and treats a reply as successful only when its status key
 * equals "200". Such a reply is handed to successParser, which returns null unless a subclass
 * overrides it.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.TokenKeyConfig;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.request.ParamRequest;

import org.json.JSONObject;

@TokenKeyConfig(key = "https://api.example/wylApi/")
public class BaseAsyGet<T> extends ParamRequest<T> {

    public BaseAsyGet(RequestListener<T> listener) {
        super(listener);
        TOAST="网络连接异常";
    }

    @Override
    protected T parser(JSONObject obj) {
        TOAST="网络连接异常";
        return obj.optString("status").equals("200") ? successParser(obj) : null;
    }

    protected T successParser(JSONObject obj) {
        TOAST="网络连接异常";
        return null;
    }
}
