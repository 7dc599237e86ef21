/*
 * Asks the server to take one item off sale for a given user, item, type and shop. parser returns
 * an empty string when state is "200" and null otherwise.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

/**
 * 商品下架接口
 */
@KeyConfig(key = "wylApiTwo/MyCom/LowerShelfOperation.ashx")
public class LowerShelfOperation extends BaseAsyPost {

    public String UserID, ComID, TypeID, ShopID;

    public LowerShelfOperation(String userID, String comID, String typeID, String shopID, RequestListener requestListener) {
        super(requestListener);
        UserID = userID;
        ComID = comID;
        TypeID = typeID;
        ShopID = shopID;
    }

    @Override
    protected Object parser(JSONObject jsonObject) {
        JSONObject c = jsonObject.optJSONObject("content");

        // Copied before the state check, so TOAST carries content's Error text on success as well
        // as on failure.
        TOAST = c.optString("Error");
        // The result carries no data: non-null means success, null means failure.
        return jsonObject.optString("state").equals("200") ? "" : null;
    }
}
