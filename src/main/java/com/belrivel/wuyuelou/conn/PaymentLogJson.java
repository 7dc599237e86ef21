/*
 * Creates a payment order for an order ID, payment method, address and buyer message, and returns
 * the signed order parameters. On state "200" parser reads the top-level fields and the nested
 * biz_content object from content. On any other state it returns null with content's Error in
 * TOAST. PaymentLogJson2 posts to the same key but reads a different reply shape.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

/**
 * 支付宝下单
 */
@KeyConfig(key = "MyOrder/PaymentLog.ashx")
public class PaymentLogJson extends BaseAsyPost<PaymentLogJson.Info> {

    public String UserID, OrderID, PaymentMethod, AddressID, BuyerMessage;

    public PaymentLogJson(String userID, String orderID, String paymentMethod, String addressID, String buyerMessage, RequestListener<Info> requestListener) {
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
        JSONObject c =  jsonObject.optJSONObject("content");
        if (jsonObject.optString("state").equals("200")) {
            info = new Info();

            // The order details sit one level deeper, in biz_content, while the signing fields sit
            // directly in content.
            JSONObject biz_content = c.optJSONObject("biz_content");

            info.app_id = c.optString("app_id");
            info.charset = c.optString("charset");
            info.method = c.optString("method");
            info.notify_url = c.optString("notify_url");
            info.sign_type = c.optString("sign_type");
            info.timestamp = c.optString("timestamp");
            info.version = c.optString("version");
            // All values are copied verbatim as strings; nothing here checks or recomputes sign.
            info.sign = c.optString("sign");

            info.timeout_express = biz_content.optString("timeout_express");
            info.seller_id = biz_content.optString("seller_id");
            info.product_code = biz_content.optString("product_code");
            // total_amount stays a string, so no rounding or number conversion happens here.
            info.total_amount = biz_content.optString("total_amount");
            info.subject = biz_content.optString("subject");
            info.body = biz_content.optString("body");
            info.out_trade_no = biz_content.optString("out_trade_no");

        } else {
            TOAST = c.optString("Error");
        }
        return info;
    }

    public static class Info {

        public String app_id, charset, method, notify_url, sign_type, timestamp, version, sign;
        /**
         * The first line holds the fields read from content, the second those read from
         * biz_content.
         */
        public String timeout_express, seller_id, product_code, total_amount, subject, body, out_trade_no;
    }
}
