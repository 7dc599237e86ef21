/*
 * Sends user, commodity, type and shop IDs to the InsertIntoMyCollection handler. parser copies
 * content.Error into TOAST in both outcomes and returns "" when state is "200", null otherwise.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

/**
 * 收藏
 */
@KeyConfig(key = "wylApiTwo/UserShopList/InsertIntoMyCollection.ashx")
public class InsertIntoMyCollection extends BaseAsyPost {

    public String UserID;
    public String ComID;
    public String TypeID;
    public String ShopID;


    public InsertIntoMyCollection(String UserID, String ComID, String TypeID, String ShopID, RequestListener requestListener) {
        super(requestListener);
        this.UserID = UserID;
        this.ComID = ComID;
        this.ShopID = ShopID;
        this.TypeID = TypeID;

    }


    @Override
    protected Object parser(JSONObject t) {
        // content is taken before branching because the Error field is read whether or not the
        // state is "200".
        JSONObject obj = t.optJSONObject("content");
        if (t.optString("state").equals("200")) {
            TOAST = obj.optString("Error");
            return "";
        } else {
            TOAST = obj.optString("Error");
            return null;
        }


    }
}
