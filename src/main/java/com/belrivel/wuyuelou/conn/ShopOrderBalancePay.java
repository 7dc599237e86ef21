/*
 * Request object for paying an order from the user's balance. It has the same five parameters as
 * PaymentLogJson3: user, order, payment method, address and buyer message. parser returns "" for
 * state "200" and null otherwise, setting TOAST from content's Error each time. No URL or other
 * reply data is kept.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

/**
 * 用户余额支付
 */
@KeyConfig(key = "wylApiTwo/ShopOrder/ShopOrderBalancePay.ashx")
public class ShopOrderBalancePay   extends BaseAsyPost {

    /**
     * The PaymentMethod value is stored as given.
     */
    public ShopOrderBalancePay(String UserID, String OrderID,String PaymentMethod,String AddressID,String BuyerMessage, RequestListener listener) {
        super(listener);
        this.UserID = UserID;
        this.OrderID = OrderID;
        this.PaymentMethod = PaymentMethod;
        this.AddressID = AddressID;
        this.BuyerMessage = BuyerMessage;

    }

    // UserID; OrderID; PaymentMethod; AddressID; BuyerMessage;
    public String UserID;
    public String OrderID;
    public String PaymentMethod;
    public String AddressID;
    public String BuyerMessage;

    @Override
    protected Object parser(JSONObject jObj) {
        JSONObject content = jObj.optJSONObject("content");

        // Written before the state test, so TOAST changes on both success and failure.
        TOAST = content.optString("Error");
        String state = jObj.optString("state");
        // "" signals success only; callers cannot get a balance or other data from it.
        if (state.equals("200")) {
            return "";

        } else {
            return null;
        }
    }
}
