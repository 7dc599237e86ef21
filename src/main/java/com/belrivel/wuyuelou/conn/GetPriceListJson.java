/*
 * Builds an Info listing one PriceBean per element of content, each with the bidder's
 * AuctionSiteUserName and bidPrice. parser does this only when state reads "200"; otherwise it
 * returns null and puts the content object's Error text into the inherited TOAST field. The
 * constructor keeps the user, item and auction site IDs in public fields.
 */
package com.belrivel.wuyuelou.conn;

import com.belrivel.wuyuelou.bean.PriceBean;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.token.config.KeyConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 拍卖出价列表
 */
@KeyConfig(key = "AuctionSiteIn/GetPriceList.ashx")
public class GetPriceListJson extends BaseAsyPost<GetPriceListJson.Info>{
    public String UserID;
    public String ComID;
    public String AuctionSiteID;

    /**
     * IDs are stored as given, with no checks for null or empty values.
     */
    public GetPriceListJson(String uid, String comID, String auctionSiteID, RequestListener<Info> requestListener) {
        super(requestListener);
        UserID=uid;
        ComID=comID;
        AuctionSiteID=auctionSiteID;
    }
    /**
     * Static, and its list starts empty, so a success without bids gives an empty list rather than
     * null.
     */
    public static class Info{
        public List<PriceBean> priceBeanList = new ArrayList<PriceBean>();
    }

    @Override
    protected Info parser(JSONObject jsonObject) {
        Info info=null;
        if (jsonObject.optString("state").equals("200")){
            info=new Info();
            JSONArray array=jsonObject.optJSONArray("content");
            // Beans keep the array's order; missing keys become empty strings through optString,
            // e.g. an element holding only bidPrice yields an empty AuctionSiteUserName.
            if (array!=null && array.length()>0){
                for (int a=0;a<array.length();a++){
                    JSONObject object=array.optJSONObject(a);
                    PriceBean bean=new PriceBean();
                    bean.AuctionSiteUserName=object.optString("AuctionSiteUserName");
                    bean.bidPrice=object.optString("bidPrice");
                    info.priceBeanList.add(bean);
                }
            }
        }else {
            TOAST=jsonObject.optJSONObject("content").optString("Error");
        }
        return info;
    }
}
