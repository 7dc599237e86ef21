/*
 * Holds a user ID and an order ID, and turns the reply into a set of signed payment fields, appid
 * through sign. On state "200" each field is copied as a string from the content object; otherwise
 * parser returns null and the Error text goes to TOAST.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

/**
 * 获取微信支付参数
 */
@KeyConfig(key = "AuctionSite/BondWeChatPay.ashx")
public class BondWeChatPayJson extends BaseAsyPost<BondWeChatPayJson.Info> {

    /**
     * 用户编号
     */
    public String UserID;
    /** 订单编号 */
    public String OrderID;


    public BondWeChatPayJson(String UserID, String OrderID, RequestListener<Info> lis) {
        super(lis);
        this.UserID = UserID;
        this.OrderID = OrderID;
    }

    @Override
    protected Info parser(JSONObject jo) {
        JSONObject content = jo.optJSONObject("content");
        Info in = null;
        if (jo.optString("state").equals("200")) {
            in = new Info();
            in.appid = content.optString("appid");
            in.partnerid = content.optString("partnerid");
            in.prepayid = content.optString("prepayid");
            // The reply key is lowercase "package", but package is a Java keyword, so the field is
            // spelled Package.
            in.Package = content.optString("package");
            in.noncestr = content.optString("noncestr");
            // timestamp stays a string; optString turns a numeric JSON value into its text, and
            // gives an empty string for a missing key.
            in.timestamp = content.optString("timestamp");
            in.sign = content.optString("sign");
        } else {
            TOAST = content.optString("Error");
        }
        return in;
    }

    public static class Info {
        public String appid;
        public String partnerid;
        public String prepayid;
        public String Package;
        public String noncestr;
        public String timestamp;
        public String sign;
    }
}
