/*
 * Request object for confirming shipment of an order. It holds the user, order and shop IDs, the
 * courier name, code and tracking number, and the consignee's contact and address fields. parser
 * turns the reply into "" for state "200" or null for anything else, and it copies content's Error
 * into TOAST first.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

/**
 * 确认发货
 */
@KeyConfig(key = "wylApiTwo/ShopOrder/ShopComDeliver.ashx")
public class ShopComDeliver extends BaseAsyPost {

    /**
     * Eleven string arguments are all of the same type and are stored positionally. Swapping two
     * of them, for example ExpressCode and ExpressNum, still compiles.
     */
    public ShopComDeliver(String UserID, String OrderID,String ShopID,String ExpressName, String ExpressCode,String ExpressNum,
                          String Consignee, String ContactNumber,String ZipCode,String Region, String DetailedAddress,
                          RequestListener listener) {
        super(listener);
        this.UserID = UserID;
        this.OrderID = OrderID;
        this.ShopID = ShopID;
        this.ExpressName = ExpressName;
        this.ExpressCode = ExpressCode;
        this.ExpressNum = ExpressNum;
        this.Consignee = Consignee;
        this.ContactNumber = ContactNumber;
        this.ZipCode = ZipCode;
        this.Region = Region;
        this.DetailedAddress = DetailedAddress;

    }

    // UserID;OrderID;ShopID;ExpressName;ExpressCode;ExpressNum;
    // Consignee;ContactNumber;ZipCode;Region;DetailedAddress;
    public String UserID;
    public String OrderID;
    public String ShopID;
    public String ExpressName;
    public String ExpressCode;
    public String ExpressNum;
    public String Consignee;
    public String ContactNumber;
    public String ZipCode;
    public String Region;
    public String DetailedAddress;

    @Override
    protected Object parser(JSONObject jObj) {
        JSONObject content = jObj.optJSONObject("content");

        // Set before the branch, so a successful shipment can still leave a message in TOAST.
        TOAST = content.optString("Error");
        String state = jObj.optString("state");
        // Only "200" as text, or the number 200 read through optString, counts as success.
        if (state.equals("200")) {
            return "";

        } else {
            return null;
        }
    }
}
