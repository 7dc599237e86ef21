/*
 * Request object for the single-commodity collect or uncollect endpoint, per its comment. It holds
 * the user, shop, commodity and type IDs. parser returns "" for state "200" and null otherwise,
 * and it sets TOAST from content's Error in both cases.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

/**
 * 单商品取消收藏或收藏
 */
@KeyConfig(key = "wylApiTwo/MyCom/ShopCancelInsertCom.ashx")
public class ShopCancelInsertCom  extends BaseAsyPost {

    public ShopCancelInsertCom(String UserID, String ShopID,String ComID,String TypeID,RequestListener listener) {
        super(listener);
        this.UserID = UserID;
        this.ShopID = ShopID;
        this.ComID = ComID;
        this.TypeID = TypeID;
    }

    // UserID;ShopID;ComID;TypeID;
    public String UserID;
    public String ShopID;
    public String ComID;
    public String TypeID;

    @Override
    protected Object parser(JSONObject jObj) {
        JSONObject content = jObj.optJSONObject("content");

        // Runs before the state check and needs content to be a JSON object.
        TOAST = content.optString("Error");
        String state = jObj.optString("state");
        // The "" return only marks success; no reply data is kept.
        if (state.equals("200")) {
            return "";

        } else {
            return null;
        }
    }
}
