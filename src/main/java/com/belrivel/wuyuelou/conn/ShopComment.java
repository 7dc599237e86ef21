/*
 * Request object for one page of a shop's buyer reviews, by user, shop and page. On state "200",
 * parser reads content.BuyersReview and, for each review object, fills a ShopCommodityCommentBean
 * with reviewer, rating, reply and commodity fields. It also fills the bean's CarouselFigure list
 * with the picture strings from that review's own array. On failure it sets TOAST from content's
 * Error and returns null.
 */
package com.belrivel.wuyuelou.conn;

import com.belrivel.wuyuelou.bean.ShopCommodityCommentBean;
import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 门店评论
 */
@KeyConfig(key = "wylApiTwo/UserShopList/ShopComment.ashx")
public class ShopComment  extends BaseAsyPost<ShopComment.Info>{

    public ShopComment(String UserID, String ShopID,String Page,RequestListener<Info> listener) {
        super(listener);
        this.UserID = UserID;
        this.ShopID = ShopID;
        this.Page = Page;

    }

    // UserID;ShopID;Page;

    public String UserID;
    public String ShopID;
    public String Page;


    @Override
    protected Info parser(JSONObject jObj) {
        // Null marks a failed reply. A success with no reviews returns an Info with an empty list.
        Info info = null;

        String state = jObj.optString("state");
        if (state.equals("200")) {

            info = new Info();

            // Content is fetched only in the success branch, and it must be an object holding the
            // BuyersReview array.
            JSONObject content = jObj.optJSONObject("content");

            JSONArray BuyersReview = content.optJSONArray("BuyersReview");
            // A missing, non-array or empty BuyersReview leaves the list empty. For example,
            // BuyersReview [] gives zero beans.
            if (BuyersReview != null && BuyersReview.length() > 0) {

                for (int i = 0 ; i < BuyersReview.length(); i++) {

                    // Each review must be a JSON object, because objDate is used without a null
                    // check.
                    JSONObject objDate = BuyersReview.optJSONObject(i);

                    ShopCommodityCommentBean shopCommodityCommentBean = new ShopCommodityCommentBean();

                    shopCommodityCommentBean.headPo = objDate.optString("headPo");
                    shopCommodityCommentBean.nickName = objDate.optString("nickName");
                    shopCommodityCommentBean.StarRating = objDate.optString("StarRating");
                    shopCommodityCommentBean.CcContent = objDate.optString("CcContent");
                    shopCommodityCommentBean.nTime = objDate.optString("nTime");
                    shopCommodityCommentBean.isHuiFu = objDate.optString("isHuiFu");
                    shopCommodityCommentBean.CcContentHui = objDate.optString("CcContentHui");
                    shopCommodityCommentBean.nTimeHui = objDate.optString("nTimeHui");
                    shopCommodityCommentBean.ComChart = objDate.optString("ComChart");
                    shopCommodityCommentBean.ComName = objDate.optString("ComName");
                    shopCommodityCommentBean.ComViceName = objDate.optString("ComViceName");
                    shopCommodityCommentBean.ComPrice = objDate.optString("ComPrice");
                    //图片
                    JSONArray CarouselFigure = objDate.optJSONArray("CarouselFigure");
                    // A review with no pictures keeps an empty CarouselFigure list. The bean's
                    // list must already exist, because it is added to directly.
                    if (CarouselFigure != null && CarouselFigure.length() > 0){

                        for (int j = 0 ; j < CarouselFigure.length(); j++){

                            // optString turns each element into text, and a JSON null becomes "".
                            // For example, ["a.jpg", null] adds "a.jpg" and "".
                            shopCommodityCommentBean.CarouselFigure.add(CarouselFigure.optString(j));
                        }

                    }

                    // Reviews are added in reply order, after their pictures are filled.
                    info.shopCommodityCommentBeens.add(shopCommodityCommentBean);

                }
            }




        } else {
            // On failure content is fetched here and must be a JSON object.
            TOAST = jObj.optJSONObject("content").optString("Error");
        }
        return info;
    }

    /**
     * A non-static inner class, so it is created only through a ShopComment instance, as parser
     * does.
     */
    public class Info {

        public List<ShopCommodityCommentBean> shopCommodityCommentBeens = new ArrayList<>();

    }
}
