/*
 * Fetches one page of a user's orders, filtered by an order-state value. The page number and state
 * are stored as strings by the constructor. On state "200" parser turns each element of the
 * content array into an OrderBean, in server order. On any other state it returns null with
 * content's Error in TOAST.
 */
package com.belrivel.wuyuelou.conn;

import com.belrivel.wuyuelou.bean.OrderBean;
import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的订单接口
 */
@KeyConfig(key = "User/MyUser/GetMyOrderList.ashx")
public class MyOrderJson extends BaseAsyPost<MyOrderJson.Info> {

    public String UserID, OrderState, page;

    public MyOrderJson(String userID, String orderState, String page, RequestListener<Info> requestListener) {
        super(requestListener);

        UserID = userID;
        OrderState = orderState;
        // this is needed because the parameter and the field share the name page.
        this.page = page;
    }

    @Override
    protected Info parser(JSONObject jsonObject) {
        Info info = null;
        if (jsonObject.optString("state").equals("200")) {
            info = new Info();
            // A success without an array in content yields an Info with an empty list, not null.
            JSONArray list = jsonObject.optJSONArray("content");
            if (list != null && list.length() > 0) {
                for (int i = 0; i < list.length(); i++) {
                    JSONObject object = list.optJSONObject(i);

                    OrderBean product = new OrderBean();
                    product.comName = object.optString("comName");
                    product.comImg = object.optString("comImg");
                    product.transactionPrice = object.optString("transactionPrice");
                    product.orderID = object.optString("orderID");
                    product.orderState = object.optString("orderState");
                    product.ComID = object.optString("ComID");
                    product.CommodityIntr = object.optString("CommodityIntr");
                    product.ShopID = object.optString("ShopID");
                    product.TypeID = object.optString("TypeID");
                    // isRefund and orderState stay strings as sent; this parser does not interpret
                    // them.
                    product.isRefund = object.optString("isRefund");


                    info.orderBeen.add(product);
                }
            }

        } else {
            JSONObject c = jsonObject.optJSONObject("content");
            // Here content is read as an object, since failure replies put Error there instead of
            // a list.
            TOAST = c.optString("Error");
        }

        return info;
    }

    public static class Info {

        /**
         * Holds only the orders from this one reply; each parse starts a new, empty list.
         */
        public List<OrderBean> orderBeen = new ArrayList<>();
    }

}
