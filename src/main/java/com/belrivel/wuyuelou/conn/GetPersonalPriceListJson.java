/*
 * Collects the bidPrice string of each element of content into an Info list when state reads
 * "200". Otherwise it returns null and puts the content object's Error text into the inherited
 * TOAST field. The constructor keeps the user and item IDs in public fields.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.token.config.KeyConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取每个拍卖品的出价
 */
@KeyConfig(key = "AuctionSiteIn/GetPersonalPriceList.ashx")
public class GetPersonalPriceListJson extends BaseAsyPost<GetPersonalPriceListJson.Info>{
    public String UserID;
    public String ComID;

    public GetPersonalPriceListJson(String uid,String comID, RequestListener<Info> requestListener) {
        super(requestListener);
        this.UserID=uid;
        this.ComID=comID;
    }
    /**
     * Static, and its list starts empty, so a success with no bids gives an empty list.
     */
    public static class Info{
        public List<String> personalPriceBeen = new ArrayList<String>();
    }

    @Override
    protected Info parser(JSONObject jsonObject) {
        Info info=null;
        if (jsonObject.optString("state").equals("200")){
            info=new Info();
            // On success content is an array of objects, from which only bidPrice is kept.
            JSONArray array=jsonObject.optJSONArray("content");
            if (array!=null && array.length()>0){
                for (int a=0;a<array.length();a++){
                    JSONObject object=array.optJSONObject(a);
                    // Prices are stored as text in array order; optString gives an empty string
                    // for an element without bidPrice.
                    info.personalPriceBeen.add(object.optString("bidPrice"));
                }
            }
        }else {
            TOAST=jsonObject.optJSONObject("content").optString("Error");
        }
        return info;
    }
}
