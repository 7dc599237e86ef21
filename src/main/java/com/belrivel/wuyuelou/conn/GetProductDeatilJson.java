/*
 * Reads an auction's header fields and its list of items from the content object into an Info. The
 * constructor keeps the user and auction site IDs in public fields and passes the listener to
 * BaseAsyPost. parser fills Info only when state reads "200"; in every other case it returns null
 * and leaves TOAST as it was. Each CommodityList element becomes a CommodityBean with eight string
 * fields and a CarouselImg list.
 */
package com.belrivel.wuyuelou.conn;

import com.belrivel.wuyuelou.bean.CommodityBean;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.token.config.KeyConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取拍卖详情
 */
@KeyConfig(key = "AuctionSiteIn/GetCommodityDetailedList.ashx")
public class GetProductDeatilJson extends BaseAsyPost<GetProductDeatilJson.Info>{
    public String UserID;
    public String AuctionSiteID;

    /**
     * Both IDs are stored unchanged, with no checks.
     */
    public GetProductDeatilJson(String uid,String auctionID, RequestListener<Info> requestListener) {
        super(requestListener);
        this.UserID=uid;
        this.AuctionSiteID=auctionID;
    }
    /**
     * Static; CommodityBean is a list field named after its element type, so inside Info the name
     * refers to the field.
     */
    public static class Info{
        public String AuctionSiteImg;
        public String AuctionSiteName;
        public String AucSiteIntr;
        public String PstartTime;
        public String FirstFew;
        public String minRequiredMargin;//所有商品中，最低保证金

        public String zTime;//正式开始时间
        public String bTime;//报名开始时间
        public List<CommodityBean> CommodityBean = new ArrayList<CommodityBean>();
    }

    @Override
    protected Info parser(JSONObject jsonObject) {
        Info info=null;
        // object first holds content and is later reused for each list element, so all header
        // fields must be read before the loop.
        JSONObject object=jsonObject.optJSONObject("content");
        if (jsonObject.optString("state").equals("200")){
            info=new Info();
            info.zTime=object.optString("zTime");
            info.bTime=object.optString("bTime");
            info.AuctionSiteImg=object.optString("AuctionSiteImg");
            info.AuctionSiteName=object.optString("AuctionSiteName");
            info.AucSiteIntr=object.optString("AucSiteIntr");
            info.PstartTime=object.optString("PstartTime");
            info.FirstFew=object.optString("FirstFew");
            info.minRequiredMargin=object.optString("minRequiredMargin");
            // A missing or empty CommodityList leaves the item list empty while the header fields
            // stay filled.
            JSONArray array=object.optJSONArray("CommodityList");
            if (array!=null && array.length()>0){
                for (int a=0;a<array.length();a++){
                    CommodityBean commodityBean=new CommodityBean();
                    // After this assignment object points to the current element, not to content;
                    // header reads moved below this line would read the wrong object.
                    object=array.optJSONObject(a);
                    commodityBean.ComID=object.optString("ComID");
                    commodityBean.StartingPrice=object.optString("StartingPrice");
                    commodityBean.IncreaseRange=object.optString("IncreaseRange");
                    commodityBean.state=object.optString("state");
                    commodityBean.sTime=object.optString("sTime");
                    commodityBean.zbTime=object.optString("zbTime");
                    commodityBean.positionTime=object.optString("positionTime");
                    commodityBean.RequiredMargin=object.optString("RequiredMargin");

                    // Each item's images go into its own CarouselImg list in array order; an item
                    // without images keeps an empty list.
                    JSONArray carousel=object.optJSONArray("CarouselImg");
                    if (carousel!=null && carousel.length()>0){
                        for (int b=0;b<carousel.length();b++){
                            commodityBean.CarouselImg.add(carousel.optString(b));
                        }
                    }

                    info.CommodityBean.add(commodityBean);
                }
            }
        }
        // Only the "200" branch builds an Info, so any other state returns null.
        return info;
    }
}
