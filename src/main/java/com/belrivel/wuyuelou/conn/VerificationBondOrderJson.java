/*
 * Checks the payment status of a bond order for a user. With state "200", parser returns an Info
 * holding content's State string; otherwise it returns null and sets TOAST to content's Error
 * text.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

//验证付款状态使用
@KeyConfig(key = "AuctionSite/VerificationBondOrder.ashx")
public class VerificationBondOrderJson extends BaseAsyPost<VerificationBondOrderJson.Info>{


    public String UserID;
    public String OrderID;


    public VerificationBondOrderJson(String UserID,String OrderID,RequestListener<Info> listener) {
        super(listener);
        this.UserID = UserID;
        this.OrderID = OrderID;
    }

    @Override
    protected Info parser(JSONObject jObject) {

        JSONObject object = jObject.optJSONObject("content");

        Info info = null;

        if (jObject.optString("state").equals("200")){
            info = new Info();
            // This inner State is separate from the top-level state: the outer one decides
            // success, and this one is only copied as text for the caller.
            info.State = object.optString("State");

        }else {

            TOAST = object.optString("Error");
        }

        return info;
    }

    public static class Info{
        public String State;

    }
}
