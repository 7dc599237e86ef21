/*
 * Sends a user ID and shop ID to the InsertShopFollow handler. parser copies content.Error into
 * TOAST on both paths and returns "" for state "200", null for anything else.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

/**
 * 个人收藏店铺
 */
@KeyConfig(key = "wylApiTwo/ShopInfo/InsertShopFollow.ashx")
public class InsertShopFollow extends BaseAsyPost {

    public String UserID;
    public String ShopID;

    public InsertShopFollow(String UserID,String ShopID, RequestListener requestListener) {
        super(requestListener);
        this.ShopID=ShopID;
        this.UserID=UserID;
    }

    @Override
    protected Object parser(JSONObject t) {
        JSONObject obj = t.optJSONObject("content");
        if (t.optString("state").equals("200")) {
            TOAST= obj.optString("Error");
            return "";
        } else {
            TOAST= obj.optString("Error");
            return null;
        }


    }
}
