/*
 * Requests a payment order from the same key as PaymentLogJson, with the same five parameters, but
 * reads a flat reply. On state "200" seven fields come straight from content; otherwise it returns
 * null with content's Error in TOAST.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

/**
 * 微信下单
 */
@KeyConfig(key = "MyOrder/PaymentLog.ashx")
public class PaymentLogJson2 extends BaseAsyPost<PaymentLogJson2.Info> {

    public String UserID, OrderID, PaymentMethod, AddressID, BuyerMessage;

    public PaymentLogJson2(String userID, String orderID, String paymentMethod, String addressID, String buyerMessage, RequestListener<Info> requestListener) {
        super(requestListener);

        UserID = userID;
        OrderID = orderID;
        PaymentMethod = paymentMethod;
        AddressID = addressID;
        BuyerMessage = buyerMessage;
    }

    @Override
    protected Info parser(JSONObject jsonObject) {
        Info info = null;
        JSONObject c = jsonObject.optJSONObject("content");
        if (jsonObject.optString("state").equals("200")) {
            info = new Info();

            info.appid = c.optString("appid");
            info.partnerid = c.optString("partnerid");
            info.prepayid = c.optString("prepayid");
            // The JSON key is package, a Java keyword, so the field is named Package.
            info.Package = c.optString("package");
            info.noncestr = c.optString("noncestr");
            info.timestamp = c.optString("timestamp");
            info.sign = c.optString("sign");

        } else {
            TOAST = c.optString("Error");
        }
        return info;
    }

    public static class Info {

        /**
         * All seven are kept as the server's strings, timestamp included, with no conversion.
         */
        public String appid, partnerid, prepayid, Package, noncestr, timestamp, sign;
    }
}
