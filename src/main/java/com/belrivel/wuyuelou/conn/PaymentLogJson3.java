/*
 * Request object for the MyOrder payment-log endpoint named in KeyConfig. Its public fields hold
 * the user, order, payment method, address and buyer message given to the constructor. parser
 * reads the reply: when state is "200" it returns an Info holding the payment URL from content,
 * and otherwise it copies content's Error into TOAST and returns null.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

/**
 * E 支付
 */
@KeyConfig(key = "MyOrder/PaymentLog.ashx")
public class PaymentLogJson3   extends BaseAsyPost<PaymentLogJson3.Info>{

    @Override
    protected Info parser(JSONObject jObj) {
        Info info = null;
        JSONObject content = jObj.optJSONObject("content");
        String state = jObj.optString("state");
        // state comes from optString, so a numeric 200 also becomes "200" and matches. A missing
        // state becomes "" and takes the failure branch.
        if (state.equals("200")) {

            info = new Info();

            //支付URL
            info.VauleStrURL = content.optString("VauleStrURL");

        } else {
            TOAST = content.optString("Error");
        }
        return info;
    }

    public PaymentLogJson3(String UserID, String OrderID,String PaymentMethod,String AddressID,String BuyerMessage, RequestListener<Info> listener) {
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

    /**
     * Static, so code outside this request can create an Info without an instance of the request.
     */
    public static class Info{
        public String VauleStrURL;
    }

}
