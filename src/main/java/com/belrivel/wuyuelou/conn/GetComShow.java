/*
 * Loads the detail of one commodity for a user. On state "200" it copies ten price and state
 * strings from the content object and collects the CarouselImg array into a list of image strings.
 * Any other state yields null.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@KeyConfig(key = "AuctionSiteIn/GetComShow.ashx")
public class GetComShow extends BaseAsyPost<GetComShow.Info> {
    public GetComShow(String userID, String comID, RequestListener<Info> l) {
        super(l);
        UserID = userID;
        ComID = comID;
    }

    public String UserID;
    public String ComID;

    @Override
    protected Info parser(JSONObject jobj) {

        Info data = null;
        // This is read before the state test, and only the success branch uses it.
        JSONObject obj = jobj.optJSONObject("content");
        if (jobj.optString("state").equals("200")) {
            data = new Info();
            data.comViceName = obj.optString("comViceName");
            data.IsDisplay = obj.optString("IsDisplay");
            data.comName = obj.optString("comName");
            data.marketValPrice = obj.optString("marketValPrice");
            data.increaseRange = obj.optString("increaseRange");
            data.commodityIntr = obj.optString("commodityIntr");
            data.transactionPrice = obj.optString("transactionPrice");
            data.statex = obj.optString("statex");
            data.startingPrice = obj.optString("startingPrice");
            data.currentPrice = obj.optString("currentPrice");
            JSONArray array = obj.optJSONArray("CarouselImg");
            // Each entry is taken with optString, so a three-element array gives three strings in
            // the same order, and a missing array leaves CarouselImg empty.
            if(array!= null && array.length() > 0){
                for (int i = 0; i < array.length(); i++){
                    data.CarouselImg.add(array.optString(i));
                }
            }


        }
        // There is no failure branch here, so TOAST is left untouched when the state is not "200".
        return data;
    }

    public class Info {
        public String comViceName;
        public String IsDisplay;
        public String comName;
        public String marketValPrice;//市场价
        public String increaseRange;//加价幅度
        public String commodityIntr;//商品规格描述
        public String transactionPrice;//成交价
        public String statex;//用户报名状态
        public String startingPrice;//起拍价
        public String currentPrice;//当前价
        /**
         * Starts empty, so callers can iterate it without a null check.
         */
        public List<String> CarouselImg = new ArrayList<String>();
    }
}
