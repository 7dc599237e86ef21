/*
 * Requests the data to pay an order's bond and copies it into one flat Info. It takes content's
 * top-level keys, such as app_id, method, sign and timestamp, and the keys of the nested
 * biz_content object, such as total_amount and out_trade_no. On any state other than "200" it sets
 * TOAST from Error and returns null.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

@KeyConfig(key = "AuctionSite/BondPayment.ashx")
public class BalancePaymentJson extends BaseAsyPost<BalancePaymentJson.Info> {

    //用户ID 用户的唯一标识
    public String UserID;
    //缴纳保证金的订单号
    public String OrderID;

    public BalancePaymentJson(String UserID, String OrderID, RequestListener<Info> listener) {
        super(listener);
        this.UserID = UserID;
        this.OrderID = OrderID;
    }

    @Override
    protected Info parser(JSONObject obj) {
        Info info = null;
        JSONObject content = obj.optJSONObject("content");
        if (obj.optString("state").equals("200")) {
            info = new Info();
            // biz_content is read as a nested JSON object, and its seven keys are flattened into
            // the same Info beside the eight outer keys.
            JSONObject object2 = content.optJSONObject("biz_content");
            info.app_id =  content.optString("app_id");
            info.charset =  content.optString("charset");
            info.method =  content.optString("method");
            info.notify_url =  content.optString("notify_url");
            info.sign_type =  content.optString("sign_type");
            info.timestamp =  content.optString("timestamp");
            info.version =  content.optString("version");
            info.sign =  content.optString("sign");

            info.timeout_express = object2.optString("timeout_express");
            info.seller_id = object2.optString("seller_id");
            info.product_code = object2.optString("product_code");
            info.total_amount = object2.optString("total_amount");
            info.subject = object2.optString("subject");
            info.body = object2.optString("body");
            info.out_trade_no = object2.optString("out_trade_no");

        }else {
            TOAST = content.optString("Error");
        }
        return info;
    }

    /**
     * The first eight fields mirror content's top level and the last seven mirror biz_content. All
     * are strings exactly as received, so a value like total_amount keeps the server's formatting.
     */
    public static class Info {

        public String app_id;
        public String charset;
        public String method;
        public String notify_url;
        public String sign_type;
        public String timestamp;
        public String version;
        public String sign;

        public String timeout_express;
        public String seller_id;
        public String product_code;
        public String total_amount;
        public String subject;
        public String body;
        public String out_trade_no;

    }
}
