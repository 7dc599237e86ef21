/*
 * Fetches the detail of an auction site for a user, combining site and commodity fields, a bid
 * list and a list of commodity IDs. The constructor keeps the user ID and site ID in public
 * fields. parser checks the top-level state. On "200" it copies twenty-two strings from the
 * content object, then turns the PriceList array into PriceList objects and the CommodityList
 * array into CommodityList objects. Any other state returns null with content.Error in TOAST.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@KeyConfig(key = "AuctionSiteIn/GetCommodityDetailedList.ashx")
public class GetCommodityDetailedList extends BaseAsyPost<GetCommodityDetailedList.Info> {
    public GetCommodityDetailedList(String userID, String auctionSiteID, RequestListener<Info> l) {
        super(l);
        UserID = userID;
        AuctionSiteID = auctionSiteID;
    }

    public String UserID;
    public String AuctionSiteID;

    @Override
    protected Info parser(JSONObject jobj) {
        Info data = null;
        JSONObject obj = jobj.optJSONObject("content");
        if (jobj.optString("state").equals("200")) {
            data = new Info();
            data.jTime = obj.optString("jTime");
            data.ComNum = obj.optString("ComNum");
            data.AuctionSiteName = obj.optString("AuctionSiteName");
            data.AucSiteIntr = obj.optString("AucSiteIntr");
            data.AuctionSiteImg = obj.optString("AuctionSiteImg");
            data.zTime = obj.optString("zTime");
            data.bTime = obj.optString("bTime");
            data.PstartTime = obj.optString("PstartTime");
            data.FirstFew = obj.optString("FirstFew");
            data.minRequiredMargin = obj.optString("minRequiredMargin");
            data.StartingPrice = obj.optString("StartingPrice");
            data.IncreaseRange = obj.optString("IncreaseRange");
            // This state is the one inside content, stored in Info.state. It is separate from the
            // top-level state tested above, which decides success.
            data.state = obj.optString("state");
            data.ComName = obj.optString("ComName");
            data.ComViceName = obj.optString("ComViceName");
            data.sTime = obj.optString("sTime");
            data.positionTime = obj.optString("positionTime");
            data.comImg = obj.optString("comImg");
            data.jTimeX = obj.optString("jTimeX");
            data.RequiredMargin = obj.optString("RequiredMargin");
            data.PriceUser = obj.optString("PriceUser");
            data.AuctionSiteState = obj.optString("AuctionSiteState");

            // Bids are added in array order, so element 0 of PriceList becomes priceLists.get(0).
            // An absent or empty array leaves priceLists empty.
            JSONArray array = obj.optJSONArray("PriceList");
            if(array!= null && array.length() >0){
                for (int i = 0; i < array.length(); i++){
                    JSONObject object = array.optJSONObject(i);
                    Info.PriceList priceList = new Info.PriceList();
                    priceList.AuctionSiteUserName = object.optString("AuctionSiteUserName");
                    priceList.bidPrice = object.optString("bidPrice");
                    data.priceLists.add(priceList);
                }
            }

            // Only ComID is kept from each CommodityList element; any other keys in those objects
            // are ignored.
            JSONArray array2 = obj.optJSONArray("CommodityList");
            if (array2 != null && array2.length() > 0){
                for (int i = 0 ; i < array2.length(); i++){
                    JSONObject object = array2.optJSONObject(i);
                    Info.CommodityList commodityList = new Info.CommodityList();
                    commodityList.ComID = object.optString("ComID");
                    data.commodityLists.add(commodityList);
                }
            }

        }else {
            // content was fetched before the branch, so the failure path reads Error from that
            // same object.
            TOAST = obj.optString("Error");
        }
        return data;
    }


    /**
     * Holds every field as a raw string, so the caller must parse any numeric or time value.
     */
    public static class Info {
        public  String jTime;
        public  String ComNum;//拍品的数量
        public  String AuctionSiteName;//竞价活动名称
        public  String AucSiteIntr;//竞价简介
        public  String AuctionSiteImg;//竞价图片
        public  String zTime;
        public  String bTime;
        public  String PstartTime;
        public  String FirstFew;
        public  String minRequiredMargin;//保证金
        public  String StartingPrice;//起拍价
        public  String IncreaseRange;//商品的加价幅度
        public  String state;//用户报名状态
        public  String ComName;//商品名称
        public  String ComViceName;
        public  String sTime;
        public  String positionTime;
        public  String comImg;//商品图片
        public  String jTimeX;
        public  String RequiredMargin;
        public  String PriceUser;
        public  String AuctionSiteState;//竞价状况
        /**
         * Both lists are created along with the Info, so a successful response never leaves them
         * null.
         */
        public  List<PriceList> priceLists = new ArrayList<PriceList>();//竞价列表
        public  List<CommodityList> commodityLists = new ArrayList<CommodityList>();

        /**
         * A bid entry built from one PriceList element, holding the user name and bid price
         * strings.
         */
        public static class PriceList{
            public  String AuctionSiteUserName;
            public  String bidPrice;
        }
        /**
         * Wraps one commodity ID from the CommodityList array.
         */
        public static class CommodityList{
            public  String ComID;
        }
    }
}
