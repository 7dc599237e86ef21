/*
 * Fetches the detail of a single order for a user and order id and copies sixteen fields of the
 * reply's content object into an Info. These cover the order state, logistics company, commodity,
 * owner and delivery contact details. A "200" state returns the filled Info. Any other state
 * returns null and assigns TOAST from the top-level object's Error key.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.token.config.KeyConfig;

import org.json.JSONObject;

/**
 * Describe：获取订单详情
 */

@KeyConfig(key = "wylApiTwo/ShopOrder/GetShopOrderShow.ashx")
public class GetShopOrderShow extends BaseAsyPost<GetShopOrderShow.Info> {

    public String UserID;
    public String OrderID;

    public GetShopOrderShow(String UserID, String OrderID,RequestListener<Info> requestListener) {
        super(requestListener);
        this.UserID = UserID;
        this.OrderID = OrderID;
    }

    @Override
    protected GetShopOrderShow.Info parser(JSONObject object) {
        GetShopOrderShow.Info bean = null;
        // Read once up front; the success branch takes every field from it.
        JSONObject c = object.optJSONObject("content");

        if (object.optString("state").equals("200")) {
            bean = new Info();
            // Every value passes through optString, so absent keys read as empty strings and
            // numeric values such as ComPrice come back in their string form.
            bean.OrderState = c.optString("OrderState");
            bean.LogisticsCompany = c.optString("LogisticsCompany");
            bean.ComID = c.optString("ComID");
            bean.ComName = c.optString("ComName");
            bean.ComViceName = c.optString("ComViceName");
            bean.ComChart = c.optString("ComChart");
            bean.ComPrice = c.optString("ComPrice");
            bean.TypeID = c.optString("TypeID");
            bean.OwnerUser = c.optString("OwnerUser");
            bean.OrderID = c.optString("OrderID");
            bean.Consignee = c.optString("Consignee");
            bean.ContactNumber = c.optString("ContactNumber");
            bean.ZipCode = c.optString("ZipCode");
            bean.Region = c.optString("Region");
            bean.DetailedAddress = c.optString("DetailedAddress");
            bean.BuyerMessage = c.optString("BuyerMessage");


        } else {
            TOAST = object.optString("Error");
        }
        return bean;
    }

    //返回参数
    public class Info {
        public String OrderState;
        public String LogisticsCompany;
        public String ComID;
        public String ComName;
        public String ComViceName;
        public String ComChart;
        public String ComPrice;
        public String TypeID;
        public String OwnerUser;
        public String OrderID;
        public String Consignee;
        public String ContactNumber;
        public String ZipCode;
        public String Region;
        public String DetailedAddress;
        public String BuyerMessage;
    }
}
