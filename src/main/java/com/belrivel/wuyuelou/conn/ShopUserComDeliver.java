/*
 * Carries the order, courier and consignee details for a shop-side delivery request and reduces
 * the JSON reply to a success flag. parser returns an empty string when state is "200" and null
 * otherwise.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

@KeyConfig(key = "wylApiTwo/ShopOrder/ShopUserComDeliver.ashx")
public class ShopUserComDeliver extends BaseAsyPost {

    public String UserID;
    public String OrderID;
    public String ExpressName;
    public String ExpressCode;
    public String ExpressNum;
    public String Consignee;
    public String ContactNumber;
    public String ZipCode;
    public String Region;
    public String DetailedAddress;


    /**
     * Every argument is stored unchanged in the public field of the same name; the constructor
     * does no checks, so null or empty values are kept as given.
     */
    public ShopUserComDeliver(String UserID,String OrderID,String ExpressName,String ExpressCode,String ExpressNum,String Consignee,String ContactNumber,String ZipCode,String Region,String DetailedAddress, RequestListener listener) {
        super(listener);
        this.UserID = UserID;
        this.OrderID = OrderID;
        this.ExpressName = ExpressName;
        this.ExpressCode = ExpressCode;
        this.ExpressNum = ExpressNum;

        this.Consignee = Consignee;
        this.ContactNumber = ContactNumber;
        this.ZipCode = ZipCode;
        this.Region = Region;
        this.DetailedAddress = DetailedAddress;

    }

    @Override
    protected Object parser(JSONObject jObject) {

        JSONObject object = jObject.optJSONObject("content");

        // TOAST is set before the state test, so it takes content's Error text even on success, or
        // an empty string when that key is absent.
        TOAST = object.optString("Error");

        if (jObject.optString("state").equals("200")) return "";

        return null;
    }
}
