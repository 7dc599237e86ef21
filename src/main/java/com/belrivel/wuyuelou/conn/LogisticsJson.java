/*
 * Fetches shipping details for one order, choosing among three outcomes by the state string. On
 * "200" parser fills the carrier, waybill and item fields plus the list of tracking events. On
 * "301" it fills the same header fields but no events, and also sets TOAST. Any other state
 * returns null with TOAST set.
 */
package com.belrivel.wuyuelou.conn;

import com.belrivel.wuyuelou.bean.LogisticsBean;
import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 物流信息接口
 */
@KeyConfig(key = "User/MyUser/GetExpressInfo.ashx")
public class LogisticsJson extends BaseAsyPost<LogisticsJson.Info> {

    public String UserID, OrderID;

    public LogisticsJson(String userID,String orderID, RequestListener<Info> requestListener) {
        super(requestListener);

        UserID = userID;
        OrderID = orderID;
    }

    @Override
    protected Info parser(JSONObject jsonObject) {
        Info info = null;
        JSONObject c = jsonObject.optJSONObject("content");
        if (jsonObject.optString("state").equals("200")) {
            info = new Info();
            info.StateStr = c.optString("StateStr");
            info.logisticsCompany = c.optString("logisticsCompany");
            info.waybillNumber = c.optString("waybillNumber");
            info.comID = c.optString("comID");
            info.comImg = c.optString("comImg");
            info.OrderID = c.optString("OrderID");

            // Events are appended in array order, so the list keeps whatever order the server
            // sends.
            JSONArray tracesNew = c.optJSONArray("TracesNew");
            if (tracesNew != null && tracesNew.length() > 0) {
                for (int i = 0; i < tracesNew.length(); i++) {
                    JSONObject object = tracesNew.optJSONObject(i);

                    LogisticsBean product = new LogisticsBean();
                    product.AcceptTime = object.optString("AcceptTime");
                    product.AcceptStation = object.optString("AcceptStation");

                    info.logisticsBeen.add(product);
                }
            }

        }else if (jsonObject.optString("state").equals("301")) { //无
            info = new Info();
            info.StateStr = c.optString("StateStr");
            info.logisticsCompany = c.optString("logisticsCompany");
            info.waybillNumber = c.optString("waybillNumber");
            info.comID = c.optString("comID");
            info.comImg = c.optString("comImg");
            info.OrderID = c.optString("OrderID");

            // This branch sets TOAST while still returning an Info, so a set TOAST alone does not
            // mean the result is null.
            TOAST = c.optString("Error");
        } else {
            TOAST = c.optString("Error");
        }

        return info;
    }

    public static class Info {

        public String StateStr, logisticsCompany, waybillNumber, comID, comImg, OrderID;
        /**
         * Starts empty, so both the "301" case and a "200" without TracesNew yield an empty list.
         */
        public List<LogisticsBean> logisticsBeen = new ArrayList<>();
    }

}
