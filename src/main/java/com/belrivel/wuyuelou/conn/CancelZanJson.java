/*
 * Holds a user ID and an item ID, and reports the outcome through parser: an empty string for
 * state "200", null for other states, with the Error from content put in TOAST.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

@KeyConfig(key = "Commodity/DeleteGiveThumbsUp.ashx")
public class CancelZanJson extends BaseAsyPost {
    /** 用户ID */
    public String UserID;
    /** 商品ID/ "身边"ID */
    public String ComID;

    public CancelZanJson(String UserID, String ComID, RequestListener lis) {
        super(lis);
        this.UserID = UserID;
        this.ComID = ComID;
    }

    @Override
    protected Object parser(JSONObject jo) {
        TOAST = jo.optJSONObject("content").optString("Error");
        return jo.optString("state").equals("200") ? "" : null;
    }
}
