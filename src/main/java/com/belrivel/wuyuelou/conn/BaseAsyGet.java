package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.i;
import com.fenrilio.helper.request.b_2;
import com.fenrilio.helper.request.c_2;

import org.json.JSONObject;

@i(a = "https://api.example/wylApi/")
public class BaseAsyGet<T> extends c_2<T> {

    public BaseAsyGet(b_2<T> listener) {
        super(listener);
        TOAST="网络连接异常";
    }

    /**
     * TOAST is reset to the network error text here and in successParser. The result is null
     * unless "status" is "200".
     */
    @Override
    protected T parser(JSONObject obj) {
        TOAST="网络连接异常";
        return obj.optString("status").equals("200") ? successParser(obj) : null;
    }

    /**
     * The default returns null; a subclass must override this to produce data.
     */
    protected T successParser(JSONObject obj) {
        TOAST="网络连接异常";
        return null;
    }
}
