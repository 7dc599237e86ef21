/*
 * Base for the POST requests in this package. The constructor presets TOAST to a network error
 * message, and parser passes a reply to successParser only when its status key is "200". All
 * subclasses shown except AuctionGatherJson override parser and check the state key instead.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.TokenKeyConfig;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.request.PostRequest;

import org.json.JSONObject;

@TokenKeyConfig(key = "https://api.example/wylApi/")
public class BaseAsyPost<T> extends PostRequest<T> {

    public BaseAsyPost(RequestListener<T> listener) {
        super(listener);
        TOAST = "网络连接异常";
    }

    @Override
    protected T parser(JSONObject obj) {
        return obj.optString("status").equals("200") ? successParser(obj) : null;
    }

    protected T successParser(JSONObject obj) {
        return null;
    }
}
