/*
 * Pays an order from a user's balance. On state "200" it returns an Info whose only field is the
 * Success string from content; other states set TOAST from Error and return null.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

@KeyConfig(key = "AuctionSite/BalancePayment.ashx")
public class BalancePayJson extends BaseAsyPost<BalancePayJson.Info> {

    //用户ID 用户的唯一标识
    public String UserID;
    //订单号
    public String OrderID;

    public BalancePayJson(String UserID, String OrderID, RequestListener<Info> listener) {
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
           // Success is copied as text, so a reply without that key still gives a non-null Info
           // with an empty string.
           info.Success =  content.optString("Success");
        }else {
            TOAST = content.optString("Error");
        }
        return info;
    }

    public static class Info {
        public String Success;

    }
}
