/*
 * Sends a thumbs-up from a user for a commodity. parser returns "" when state is "200" and null
 * otherwise, and TOAST takes content's Error text before that check.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

//点赞
@KeyConfig(key = "Commodity/InsertIntoGiveThumbsUp.ashx")
public class ZanJson extends BaseAsyPost{

    public String UserID;
    public String ComID;

    public ZanJson(String UserID,String ComID,RequestListener listener) {
        super(listener);
        this.UserID = UserID;
        this.ComID = ComID;

    }

    @Override
    protected Object parser(JSONObject jObject) {

        JSONObject object = jObject.optJSONObject("content");

        TOAST = object.optString("Error");

        if (jObject.optString("state").equals("200")) return "";

        return null;
    }
}
