/*
 * Looks up the shop id belonging to a user. On state "200" the id is written into TOAST and an
 * empty string is returned. Any other state puts the Error text in TOAST and returns null.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.token.config.KeyConfig;

import org.json.JSONObject;

/**
 * Describe：获取店铺id
 */

@KeyConfig(key = "wylApiTwo/UserShopList/GetShopID.ashx")
public class GetShopID extends BaseAsyPost {

    public String UserID;

    public GetShopID(String UserID,RequestListener requestListener) {
        super(requestListener);
        this.UserID = UserID;
    }

    @Override
    protected Object parser(JSONObject object) {

        JSONObject c = object.optJSONObject("content");

        if (object.optString("state").equals("200")) {

            TOAST = c.optString("ShopID");
        } else {
            TOAST = c.optString("Error");
            return null;
        }
        return "";
    }

}
