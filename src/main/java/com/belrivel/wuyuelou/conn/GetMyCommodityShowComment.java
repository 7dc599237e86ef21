/*
 * Splits one response into two lists: buyer reviews become ShopCommodityCommentBean records and
 * onlooker comments become OnlookersCommentsBean records. The constructor keeps the user and item
 * IDs in public fields and passes the listener to BaseAsyPost. parser works only when state reads
 * "200", reading both arrays from the content object; any other state returns null and puts the
 * content object's Error text into the inherited TOAST field.
 */
package com.belrivel.wuyuelou.conn;

import com.belrivel.wuyuelou.bean.OnlookersCommentsBean;
import com.belrivel.wuyuelou.bean.ShopCommodityCommentBean;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.token.config.KeyConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@KeyConfig(key = "wylApiTwo/UserShopList/GetMyCommodityShowComment.ashx")
public class GetMyCommodityShowComment extends BaseAsyPost<GetMyCommodityShowComment.Info> {

    public String UserID;

    public String ComID;

    /**
     * Both IDs are stored as given; nothing here rejects null or empty strings.
     */
    public GetMyCommodityShowComment(String UserID, String ComID, RequestListener<Info> requestListener) {
        super(requestListener);
        this.UserID = UserID;
        this.ComID = ComID;
    }

    /**
     * An inner class holding both lists, each created empty, so a list whose array was absent
     * reads as empty rather than null.
     */
    public class Info {
        public List<ShopCommodityCommentBean> shopCommodityCommentBeens = new ArrayList<ShopCommodityCommentBean>();

        public List<OnlookersCommentsBean> onlookersCommentsBeens = new ArrayList<OnlookersCommentsBean>();

    }

    @Override
    protected Info parser(JSONObject jsonObject) {
        Info info = null;
        // optString turns a numeric state into text, so 200 and "200" both lead here.
        if (jsonObject.optString("state").equals("200")) {
            info = new Info();
            JSONObject content = jsonObject.optJSONObject("content");
            // The two arrays are handled separately: if BuyersReview is missing or empty,
            // OnlookersComments is still read below.
            JSONArray BuyersReview = content.optJSONArray("BuyersReview");
            if (BuyersReview != null && BuyersReview.length() > 0) {
                JSONObject temp;
                ShopCommodityCommentBean shopCommodityCommentBean;
                JSONArray CarouselFigure;
                // Each review copies eight string fields; missing keys become empty strings
                // through optString.
                for (int a = 0; a < BuyersReview.length(); a++) {
                    temp = BuyersReview.optJSONObject(a);
                    shopCommodityCommentBean = new ShopCommodityCommentBean();
                    shopCommodityCommentBean.headPo = temp.optString("headPo");
                    shopCommodityCommentBean.nickName = temp.optString("nickName");
                    shopCommodityCommentBean.StarRating = temp.optString("StarRating");
                    shopCommodityCommentBean.CcContent = temp.optString("CcContent");
                    shopCommodityCommentBean.nTime = temp.optString("nTime");
                    shopCommodityCommentBean.isHuiFu = temp.optString("isHuiFu");
                    shopCommodityCommentBean.CcContentHui = temp.optString("CcContentHui");
                    shopCommodityCommentBean.nTimeHui = temp.optString("nTimeHui");
                    // Each review's images go into its own CarouselFigure list in array order; a
                    // review without images keeps an empty list.
                    CarouselFigure = temp.optJSONArray("CarouselFigure");
                    if (CarouselFigure != null && CarouselFigure.length() > 0) {
                        for (int b = 0; b < CarouselFigure.length(); b++) {
                            shopCommodityCommentBean.CarouselFigure.add(CarouselFigure.optString(b));
                        }
                    }
                    info.shopCommodityCommentBeens.add(shopCommodityCommentBean);
                }
            }

            // Onlooker entries get only seven fields, with no StarRating and no images, unlike
            // buyer reviews.
            JSONArray OnlookersComments = content.optJSONArray("OnlookersComments");
            if (OnlookersComments != null && OnlookersComments.length() > 0) {
                JSONObject temp;
                OnlookersCommentsBean onlookersCommentsBean;
                for (int a = 0; a < OnlookersComments.length(); a++) {
                    temp = OnlookersComments.optJSONObject(a);
                    onlookersCommentsBean = new OnlookersCommentsBean();

                    onlookersCommentsBean.headPo = temp.optString("headPo");
                    onlookersCommentsBean.nickName = temp.optString("nickName");

                    onlookersCommentsBean.CcContent = temp.optString("CcContent");
                    onlookersCommentsBean.nTime = temp.optString("nTime");
                    onlookersCommentsBean.isHuiFu = temp.optString("isHuiFu");
                    onlookersCommentsBean.CcContentHui = temp.optString("CcContentHui");
                    onlookersCommentsBean.nTimeHui = temp.optString("nTimeHui");
                    info.onlookersCommentsBeens.add(onlookersCommentsBean);
                }
            }
        } else {
            // info stays null, so the only output of a failed call is the Error text in TOAST.
            TOAST = jsonObject.optJSONObject("content").optString("Error");
        }
        return info;
    }

}
