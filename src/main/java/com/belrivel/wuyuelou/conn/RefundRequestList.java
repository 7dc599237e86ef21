/*
 * Request object for the paged list of a user's refund applications at a shop. On state "200",
 * parser walks the top-level content array and maps each element into a RefundRequestBean inside
 * Info. On any other state it takes the Error text from content, read this time as an object, puts
 * it in TOAST and returns null.
 */
package com.belrivel.wuyuelou.conn;

import com.belrivel.wuyuelou.bean.RefundRequestBean;
import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 用户退款申请列表
 */
@KeyConfig(key = "wylApiTwo/ShopOrder/RefundRequestList.ashx")
public class RefundRequestList   extends BaseAsyPost<RefundRequestList.Info> {

    public RefundRequestList(String UserID, String ShopID,String Page,RequestListener<Info> listener) {
        super(listener);
        this.UserID = UserID;
        this.ShopID = ShopID;
        // The Page argument is kept as a String in the lowercase field page.
        this.page = Page;

    }

    // UserID;ShopID;page;
    public String UserID;
    public String ShopID;
    public String page;

    @Override
    protected Info parser(JSONObject jObj) {
        // Stays null unless the state is "200", so null means a failed reply. A success with no
        // items still returns an Info whose list is empty.
        Info info = null;

        String state = jObj.optString("state");
        if (state.equals("200")) {

            info = new Info();

            // On success content is read as an array, while the failure branch reads the same key
            // as an object.
            JSONArray content = jObj.optJSONArray("content");
            // Covers a missing or empty array. For example, content [] returns an Info with zero
            // beans.
            if (content != null && content.length() > 0) {

                for (int i = 0 ; i < content.length(); i++) {

                    // Each element must be a JSON object, because optJSONObject gives null for
                    // other types and objDate is used unchecked.
                    JSONObject objDate = content.optJSONObject(i);

                    RefundRequestBean refundRequestBean = new RefundRequestBean();

                    refundRequestBean.comName = objDate.optString("comName");
                    refundRequestBean.comImg = objDate.optString("comImg");
                    refundRequestBean.transactionPrice = objDate.optString("transactionPrice");
                    refundRequestBean.orderID = objDate.optString("orderID");
                    refundRequestBean.orderState = objDate.optString("orderState");
                    refundRequestBean.ComID = objDate.optString("ComID");
                    refundRequestBean.CommodityIntr = objDate.optString("CommodityIntr");
                    refundRequestBean.ShopID = objDate.optString("ShopID");
                    refundRequestBean.TypeID = objDate.optString("TypeID");
                    refundRequestBean.isRefund = objDate.optString("isRefund");
                    refundRequestBean.RefundReason = objDate.optString("RefundReason");
                    //下单时间
                    refundRequestBean.nTime = objDate.optString("nTime");
                    refundRequestBean.nTimeT = objDate.optString("nTimeT");

                    // Beans are appended in array order, so index i of the list matches element i
                    // of the reply.
                    info.refundRequestBeens.add(refundRequestBean);
                }

            }


        } else {
            // Content must be an object on failure, or this chained call has nothing to read from.
            TOAST = jObj.optJSONObject("content").optString("Error");
        }
        return info;
    }

    /**
     * A non-static inner class, so each Info holds a reference to the RefundRequestList that built
     * it. It can only be created from an instance of that class.
     */
    public class Info{

        public List<RefundRequestBean> refundRequestBeens = new ArrayList<>();

    }
}
