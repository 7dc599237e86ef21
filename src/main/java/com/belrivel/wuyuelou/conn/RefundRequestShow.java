/*
 * Request object that loads one order's refund-application details by user and order ID. On state
 * "200", parser copies fourteen string fields from the content object into a new Info. On other
 * states it sets TOAST from content's Error and returns null. Content is read once, before the
 * branch, and must be a JSON object in either case.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

/**
 * 退款申请
 */
@KeyConfig(key = "wylApiTwo/ShopOrder/RefundRequestShow.ashx")
public class RefundRequestShow   extends BaseAsyPost<RefundRequestShow.Info> {

    public RefundRequestShow(String UserID, String OrderID,RequestListener<Info> listener) {
        super(listener);
        this.UserID = UserID;
        this.OrderID = OrderID;

    }

    // UserID;OrderID;
    public String UserID;
    public String OrderID;

    @Override
    protected Info parser(JSONObject jObj) {
        // Null is returned for any state other than "200", including a missing state.
        Info info = null;

        JSONObject content = jObj.optJSONObject("content");

        String state = jObj.optString("state");
        if (state.equals("200")) {

            info = new Info();

            // Each field uses optString, so a missing key yields "" rather than null. A JSON
            // number such as 12.5 becomes "12.5".
            info.comName = content.optString("comName");
            info.comImg = content.optString("comImg");
            info.transactionPrice = content.optString("transactionPrice");
            info.orderID = content.optString("orderID");
            info.orderState = content.optString("orderState");
            info.ComID = content.optString("ComID");
            info.CommodityIntr = content.optString("CommodityIntr");
            info.ShopID = content.optString("ShopID");
            info.TypeID= content.optString("TypeID");
            info.isRefund = content.optString("isRefund");
            info.RefundReason = content.optString("RefundReason");
            info.nTime = content.optString("nTime");
            info.nTimeT = content.optString("nTimeT");
            // ConnetTxt appears only in this reply; the list bean filled by RefundRequestList has
            // no such field.
            info.ConnetTxt = content.optString("ConnetTxt");

        } else {
            TOAST = content.optString("Error");
        }
        return info;
    }

    /**
     * A non-static inner class, so an Info can only be created through an instance of
     * RefundRequestShow.
     */
    public class Info{

        public String comName;
        public String comImg;
        public String transactionPrice;
        public String orderID;
        public String orderState;
        public String ComID;
        public String CommodityIntr;
        public String ShopID;
        public String TypeID;
        public String isRefund;
        public String RefundReason;
        public String nTime;
        public String nTimeT;
        public String ConnetTxt;


    }
}
