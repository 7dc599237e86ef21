/*
 * Requests the commodity list for a user and auction site and turns the content array of the reply
 * into AuctionProductBean objects. The parser fills beans only when the state is "200"; otherwise
 * it returns null and puts the server's Error text in TOAST. The constructor presets TOAST with a
 * network-error message, and here only the failure branch of parser replaces it.
 */
package com.belrivel.wuyuelou.conn;

import com.belrivel.wuyuelou.bean.AuctionProductBean;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.token.config.KeyConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Describe：获取商品列表的网络请求
 */

@KeyConfig(key = "Commodity/GetCommodityList.ashx")
public class GetProductJson extends BaseAsyPost<GetProductJson.Info> {

    public String AuctionSiteID;
    public String UserID;

    public GetProductJson(String UserID,String AuctionSiteID,RequestListener<Info> requestListener) {
        super(requestListener);
        this.AuctionSiteID = AuctionSiteID;
        this.UserID = UserID;
        TOAST = "网络连接异常";
    }

    @Override
    protected GetProductJson.Info parser(JSONObject object) {
        GetProductJson.Info bean = null;
        if (object.optString("state").equals("200")) {
            bean = new GetProductJson.Info();

            // A missing or empty content array still gives a non-null Info with an empty list, so
            // a "200" reply with no items stays distinguishable from a failure, which returns
            // null.
            JSONArray array = object.optJSONArray("content");
            if (array!=null && array.length()>0){
                for (int i=0;i<array.length();i++){
                    JSONObject jsonObject = array.optJSONObject(i);
                    AuctionProductBean auctionProductBean = new AuctionProductBean();
                    // Every field is copied with optString, so a key absent from an item becomes
                    // an empty string rather than null.
                    auctionProductBean.comName = jsonObject.optString("comName");
                    auctionProductBean.startTimeDay= jsonObject.optString("startTimeDay");
                    auctionProductBean.startTimeHour = jsonObject.optString("startTimeHour");
                    auctionProductBean.startingPrice = jsonObject.optString("startingPrice");
                    auctionProductBean.marketValPrice = jsonObject.optString("marketValPrice");
                    auctionProductBean.crowdOnlookers = jsonObject.optString("crowdOnlookers");
                    auctionProductBean.comImg = jsonObject.optString("comImg");
                    auctionProductBean.IsDisplay = jsonObject.optString("IsDisplay");
                    auctionProductBean.comID = jsonObject.optString("comID");
                    auctionProductBean.bidNumber = jsonObject.optString("bidNumber");
                    auctionProductBean.GiveThumbsUpNum = jsonObject.optString("GiveThumbsUpNum");
                    auctionProductBean.IsGiveThumbsUp = jsonObject.optString("IsGiveThumbsUp");
                    auctionProductBean.transactionPrice = jsonObject.optString("transactionPrice");
                    auctionProductBean.statex = jsonObject.optString("statex");
                    auctionProductBean.sTime = jsonObject.optString("sTime");
                    auctionProductBean.zTime = jsonObject.optString("zTime");
                    auctionProductBean.comViceName = jsonObject.optString("comViceName");
                    auctionProductBean.productProfile = jsonObject.optString("productProfile");

                    // Thumbs-up entries are read as strings and appended in order. The list is
                    // used without being created here, so AuctionProductBean must initialise
                    // GiveThumbsUpList itself.
                    JSONArray jsonArray = jsonObject.optJSONArray("GiveThumbsUpList");
                    if (jsonArray != null && jsonArray.length()>0){
                        for (int j=0;j<jsonArray.length();j++){
                            auctionProductBean.GiveThumbsUpList.add(jsonArray.optString(j));
                        }
                    }




                    // Items are appended in array order, so the list keeps the server's ordering.
                    bean.auctionProductBeen.add(auctionProductBean);
                }
            }

        } else {
            JSONObject c = object.optJSONObject("content");
            TOAST = c.optString("Error");
        }
        return bean;
    }

    //返回参数
    public static class Info {
        /**
         * Created eagerly so the parser can add to it directly and a successful parse never hands
         * callers a null list.
         */
        public List<AuctionProductBean> auctionProductBeen = new ArrayList<>();
    }
}
