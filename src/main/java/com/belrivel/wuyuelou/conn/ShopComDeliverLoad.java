/*
 * Request object that preloads the data for the ship-confirmation screen of one shop order. On
 * state "200", parser fills Info with the order's commodity, consignee and buyer-message strings
 * from content, then appends one ExpressList entry per element of content's ExpressList array. On
 * other states it sets TOAST from content's Error and returns null.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 确认发货预加载
 */
@KeyConfig(key = "wylApiTwo/ShopOrder/ShopComDeliverLoad.ashx")
public class ShopComDeliverLoad  extends BaseAsyPost<ShopComDeliverLoad.Info> {

    public ShopComDeliverLoad(String ShopID,String OrderID,RequestListener<Info> listener) {
        super(listener);
        this.ShopID = ShopID;
        this.OrderID = OrderID;

    }

    // ShopID;OrderID;
    public String ShopID;
    public String OrderID;

    @Override
    protected Info parser(JSONObject jObj) {
        // Stays null on failure. On success with no couriers, expressLists is empty rather than
        // null.
        Info info = null;

        JSONObject content = jObj.optJSONObject("content");

        String state = jObj.optString("state");
        if (state.equals("200")) {

            info = new Info();

            // Missing keys give "" through optString, so the scalar fields are never null on
            // success.
            info.ComID = content.optString("ComID");
            info.OrderID = content.optString("OrderID");
            info.Consignee = content.optString("Consignee");
            info.ContactNumber = content.optString("ContactNumber");
            info.ZipCode = content.optString("ZipCode");
            info.Region = content.optString("Region");
            info.BuyerMessage = content.optString("BuyerMessage");
            info.DetailedAddress = content.optString("DetailedAddress");

            // Skips the loop when the array is missing, not an array, or empty.
            JSONArray expressList = content.optJSONArray("ExpressList");
            if (expressList != null && expressList.length() > 0) {
                for (int i = 0; i < expressList.length(); i++) {

                    Info.ExpressList expressList1 = new Info.ExpressList();
                    // Every courier entry must be a JSON object; a non-object element gives null,
                    // and the next lines read from it without a check.
                    JSONObject jsonObject = expressList.optJSONObject(i);

                    expressList1.ExpressName = jsonObject.optString("ExpressName");
                    expressList1.ExpressCode = jsonObject.optString("ExpressCode");

                    // Entries keep the reply order, so position i in expressLists matches
                    // ExpressList[i].
                    info.expressLists.add(expressList1);
                }

            }

        } else {
            TOAST = content.optString("Error");
        }

        return info;
    }

    /**
     * Static, along with its nested ExpressList, so both can be created without a request
     * instance, as the loop does with new Info.ExpressList().
     */
    public static class Info {

        public String ComID;
        public String OrderID;
        public String Consignee;
        public String ContactNumber;
        public String ZipCode;
        public String Region;
        public String BuyerMessage;
        public String DetailedAddress;

        public List<ExpressList> expressLists = new ArrayList<>();

        public static class ExpressList {
            public String ExpressName;
            public String ExpressCode;
        }
    }
}
