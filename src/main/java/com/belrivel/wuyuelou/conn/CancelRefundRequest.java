/*
 * Holds the user ID and the order ID; parser stores the content's Error text in TOAST and returns
 * an empty string when state equals "200", null otherwise.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

/* 取消退款申请 */
@KeyConfig(key = "wylApiTwo/ShopOrder/CancelRefundRequest.ashx")
public class CancelRefundRequest extends BaseAsyPost {
    /** 用户ID */
    public String UserID;
    /** 商品订单编号 */
    public String OrderID;

    public CancelRefundRequest(String UserID, String OrderID, RequestListener lis) {
        super(lis);
        this.UserID = UserID;
        this.OrderID = OrderID;
    }

    @Override
    protected Object parser(JSONObject jo) {
        // optJSONObject returns null when content is absent, so this line expects every reply to
        // include it.
        TOAST = jo.optJSONObject("content").optString("Error");
        return jo.optString("state").equals("200") ? "" : null;
    }
}
