/*
 * Places a shop order from user, commodity, shop and type IDs through the InsertShopOrder handler.
 * parser returns "" on state "200" and null otherwise, passing a string out through TOAST in each
 * case.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

@KeyConfig(key = "wylApiTwo/ShopOrder/InsertShopOrder.ashx")
public class InsertShopOrder extends BaseAsyPost {

    public String UserID;
    public String ComID;
    public String ShopID;
    public String TypeID;

    public InsertShopOrder(String UserID,String ComID,String ShopID,String TypeID, RequestListener requestListener) {
        super(requestListener);
        this.UserID = UserID;
        this.ShopID = ShopID;
        this.ComID=ComID;
        this.TypeID=TypeID;
    }

    @Override
    protected Object parser(JSONObject t) {
        JSONObject obj = t.optJSONObject("content");
        if (t.optString("state").equals("200")) {
            // On success TOAST carries content.OrderID, not a message. The new order's ID leaves
            // through TOAST, while the return value is only the empty-string success marker.
            TOAST = obj.optString("OrderID");
            return "";
        } else {
            // Failure follows the other posts: the Error text goes to TOAST and null signals the
            // failed state.
            TOAST = obj.optString("Error");
            return null;
        }
    }
}
