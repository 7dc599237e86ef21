/*
 * Requests one page of a shop's orders for a given user, order state, page and shop id, and maps
 * each element of the content array to a ShopOrderBean. On state "200" the parser returns an Info
 * listing the orders in server order, and the list is empty when the array is missing or empty.
 * Otherwise it returns null and places the content's Error text in TOAST. Only the failure branch
 * writes TOAST, so a successful parse leaves it as it was.
 */
package com.belrivel.wuyuelou.conn;

import com.belrivel.wuyuelou.bean.ShopOrderBean;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.token.config.KeyConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Describe：获取订单
 */

@KeyConfig(key = "wylApiTwo/ShopOrder/GetShopOrderList.ashx")
public class GetShopOrderList extends BaseAsyPost<GetShopOrderList.Info> {

    public String UserID;
    public String OrderState;
    public String page;
    public String ShopID;

    public GetShopOrderList(String UserID, String OrderState, String page, String ShopID,RequestListener<Info> requestListener) {
        super(requestListener);
        this.UserID = UserID;
        this.OrderState = OrderState;
        this.page = page;
        this.ShopID = ShopID;
    }

    @Override
    protected GetShopOrderList.Info parser(JSONObject object) {
        GetShopOrderList.Info bean = null;
        if (object.optString("state").equals("200")) {
            bean = new Info();

            JSONArray jsonArray = object.optJSONArray("content");
            // This guard lets an absent or empty array still produce a usable, empty Info.
            if (jsonArray!=null && jsonArray.length()>0){
                for (int i=0;i<jsonArray.length();i++){
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    ShopOrderBean orderBean = new ShopOrderBean();
                    // Twelve order fields are copied with optString, and keys the server omits
                    // become empty strings.
                    orderBean.comName = jsonObject.optString("comName");
                    orderBean.comImg = jsonObject.optString("comImg");
                    orderBean.transactionPrice = jsonObject.optString("transactionPrice");
                    orderBean.orderID = jsonObject.optString("orderID");
                    orderBean.orderState = jsonObject.optString("orderState");
                    orderBean.ComID = jsonObject.optString("ComID");
                    orderBean.CommodityIntr = jsonObject.optString("CommodityIntr");
                    orderBean.ShopID = jsonObject.optString("ShopID");
                    orderBean.TypeID = jsonObject.optString("TypeID");
                    orderBean.isRefund = jsonObject.optString("isRefund");
                    orderBean.RefundReason = jsonObject.optString("RefundReason");
                    orderBean.nTime = jsonObject.optString("nTime");
                    // Orders are appended in the array's order, so the list keeps the server's
                    // sorting.
                    bean.shopOrderBeens.add(orderBean);
                }
            }

        } else {
            JSONObject c = object.optJSONObject("content");
            TOAST = c.optString("Error");
        }
        return bean;
    }

    //返回参数
    public class Info {
        public List<ShopOrderBean> shopOrderBeens = new ArrayList<>();
    }
}
