/*
 * Request object for cancelling an unpaid order, built from shop, order, commodity and type IDs.
 * parser returns "" when state is "200" and null otherwise, and TOAST always receives content's
 * Error text.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

/**
 * 取消未付款订单
 */
@KeyConfig(key = "wylApiTwo/ShopOrder/ShopCancelOrder.ashx")
public class ShopCancelOrder   extends BaseAsyPost {

    /**
     * Unlike most requests here, it takes no UserID; the shop ID comes first.
     */
    public ShopCancelOrder(String ShopID, String OrderID,String ComID,String TypeID,RequestListener listener) {
        super(listener);
        this.ShopID = ShopID;
        this.OrderID = OrderID;
        this.ComID = ComID;
        this.TypeID = TypeID;

    }

    // ShopID;OrderID;ComID;TypeID;
    public String ShopID;
    public String OrderID;
    public String ComID;
    public String TypeID;

    @Override
    protected Object parser(JSONObject jObj) {
        JSONObject content = jObj.optJSONObject("content");

        // TOAST is overwritten even on success, with "" if Error is absent.
        TOAST = content.optString("Error");
        String state = jObj.optString("state");
        if (state.equals("200")) {
            return "";

        } else {
            return null;
        }
    }
}
