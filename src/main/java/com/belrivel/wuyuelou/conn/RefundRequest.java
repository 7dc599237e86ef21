/*
 * Request object for the refund-application endpoint, holding the user, the order and the refund
 * reason. parser returns "" when state is "200" and null otherwise, and it always copies content's
 * Error into TOAST.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

/**
 * 申请退款
 */
@KeyConfig(key = "wylApiTwo/ShopOrder/RefundRequest.ashx")
public class RefundRequest   extends BaseAsyPost {

    public RefundRequest(String UserID, String OrderID,String RefundReason,RequestListener listener) {
        super(listener);
        this.UserID = UserID;
        this.OrderID = OrderID;
        this.RefundReason = RefundReason;

    }

    // UserID;OrderID;RefundReason;
    public String UserID;
    public String OrderID;
    public String RefundReason;

    @Override
    protected Object parser(JSONObject jObj) {
        JSONObject content = jObj.optJSONObject("content");

        // This runs before the state test, so TOAST also changes on success. It needs content to
        // be a JSON object.
        TOAST = content.optString("Error");
        String state = jObj.optString("state");
        if (state.equals("200")) {
            return "";

        } else {
            return null;
        }
    }
}
