/*
 * Holds the user, order and item IDs for one order; the reply is reduced to an empty string on
 * state "200" or to null otherwise, and the content's Error text is stored in TOAST either way.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

/* 取消订单 */
@KeyConfig(key = "wylApiTwo/ShopOrder/CancelOrder.ashx")
public class CancelOrder extends BaseAsyPost {
    /** 用户ID */
    public String UserID;
    /** 商品订单编号 */
    public String OrderID;
    /** 商品ID */
    public String ComID;

    public CancelOrder(String UserID, String OrderID, String ComID, RequestListener lis) {
        super(lis);
        this.UserID = UserID;
        this.OrderID = OrderID;
        this.ComID = ComID;
    }

    @Override
    protected Object parser(JSONObject jo) {
        TOAST = jo.optJSONObject("content").optString("Error");
        return jo.optString("state").equals("200") ? "" : null;
    }
}
