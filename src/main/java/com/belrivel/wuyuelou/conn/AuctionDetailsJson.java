/*
 * Loads one auction item's details for a given user and item ID and flattens the reply into an
 * Info. On state "200" the content object's scalar values are copied as strings. Three arrays are
 * then read: carousel image strings, thumbs-up entries as strings, and comments mapped to
 * CommentBean objects. Each array is optional, and its list stays empty when the array is absent,
 * empty or not an array. On any other state the content's Error text goes to TOAST and null is
 * returned.
 */
package com.belrivel.wuyuelou.conn;

import com.belrivel.wuyuelou.bean.CommentBean;
import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@KeyConfig(key = "Commodity/GetCommodityByID.ashx")
public class AuctionDetailsJson extends BaseAsyPost<AuctionDetailsJson.Info> {

    //用户ID 用户的唯一标识
    public String UserID;
    //商品ID
    public String ComID;

    public AuctionDetailsJson(String UserID, String ComID, RequestListener<Info> listener) {
        super(listener);
        this.UserID = UserID;
        this.ComID = ComID;
    }

    @Override
    protected Info parser(JSONObject obj) {
        Info info = null;
        JSONObject content = obj.optJSONObject("content");
        if (obj.optString("state").equals("200")) {
            info = new Info();
            // Every scalar is read with optString, so a missing key yields an empty string. A
            // numeric value such as a starting price of 1500 arrives as the text "1500".
            info.comName = content.optString("comName");
            info.startTime = content.optString("startTime");
            info.startingPrice = content.optString("startingPrice");
            info.marketValPrice = content.optString("marketValPrice");
            info.increaseRange = content.optString("increaseRange");
            info.crowdOnlookers = content.optString("crowdOnlookers");
            info.requiredMargin = content.optString("requiredMargin");
            info.commodityIntr = content.optString("commodityIntr");
            info.IsDisplay = content.optString("IsDisplay");
            info.GiveThumbsUpNum = content.optString("GiveThumbsUpNum");
            info.commentNum = content.optString("commentNum");
            info.comImg = content.optString("comImg");
            info.IsCollection = content.optString("IsCollection");
            info.IsGiveThumbsUp = content.optString("IsGiveThumbsUp");

            info.statex = content.optString("statex");
            info.comViceName = content.optString("comViceName");
            info.AuctionSiteID = content.optString("AuctionSiteID");
            info.transactionPrice = content.optString("transactionPrice");

            // Each carousel element is turned into its string form and appended in order, so an
            // array of three strings gives a list of three.
            JSONArray jarCarouselImg = content.optJSONArray("CarouselImg");
            if (jarCarouselImg != null && jarCarouselImg.length() > 0) {
                for (int i = 0; i < jarCarouselImg.length(); i++) {
                    String str = jarCarouselImg.optString(i);
                    info.CarouselImg.add(str);
                }
            }

            // Thumbs-up elements are kept as strings. If an element is a JSON object, optString
            // stores its whole JSON text rather than one field of it.
            JSONArray jarGiveThumbsUpList = content.optJSONArray("GiveThumbsUpList");
            if (jarGiveThumbsUpList != null && jarGiveThumbsUpList.length() > 0) {
                for (int i = 0; i < jarGiveThumbsUpList.length(); i++) {
                    String uepImg = jarGiveThumbsUpList.optString(i);
                    info.GiveThumbsUpList.add(uepImg);
                }
            }

            // Each comment object is mapped key by key into a new CommentBean, including
            // headPoHuiFu, nickNameHuiFu and HuiFuWeiZhi, and the list keeps the server's order.
            JSONArray jarcommentList = content.optJSONArray("commentList");
            if (jarcommentList != null && jarcommentList.length() > 0) {
                for (int i = 0; i < jarcommentList.length(); i++) {
                    CommentBean bean = new CommentBean();
                    JSONObject object = jarcommentList.optJSONObject(i);
                    bean.headPo = object.optString("headPo");
                    bean.nickName = object.optString("nickName");
                    bean.ccContent = object.optString("ccContent");
                    bean.nTime = object.optString("nTime");

                    bean.UserID = object.optString("UserID");
                    bean.userLv = object.optString("userLv");
                    bean.UserName = object.optString("UserName");
                    bean.headPoHuiFu = object.optString("headPoHuiFu");
                    bean.nickNameHuiFu = object.optString("nickNameHuiFu");
                    bean.HuiFuWeiZhi = object.optString("HuiFuWeiZhi");
                    bean.CommentID = object.optString("CommentID");
                    info.commentList.add(bean);
                }
            }

        } else {
            TOAST = content.optString("Error");
        }
        return info;
    }

    /**
     * Info carries the string values of the content object plus three lists that start empty.
     * Callers can iterate the lists without null checks even when the reply omits the arrays.
     */
    public static class Info {
        public String comName;
        public String startTime;
        public String startingPrice;
        public String marketValPrice;
        public String increaseRange;
        public String crowdOnlookers;
        public String requiredMargin;
        public String commodityIntr;
        public String IsDisplay;
        public String GiveThumbsUpNum;
        public String commentNum;
        //图片地址
        public String comImg;
        //是否收藏
        public String IsCollection;
        //是否点赞
        public String IsGiveThumbsUp;


        public List<String> CarouselImg = new ArrayList<>();//轮播图
        public List<String> GiveThumbsUpList = new ArrayList<>();//点赞列表
        public List<CommentBean> commentList = new ArrayList<>();//评论列表

        //商品状态
        public String statex;
        //商品副标题
        public String comViceName;
        //拍场ID
        public String AuctionSiteID;
        //成交价
        public String transactionPrice;


    }
}
