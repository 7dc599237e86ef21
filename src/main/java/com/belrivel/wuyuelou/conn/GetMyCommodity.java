/*
 * Keeps six string values in public fields set by the constructor and turns a successful response
 * into an Info listing one ShopCommodityBean per element of content. parser tests state first:
 * "200" builds the list, and any other value leaves the result null and puts the content object's
 * Error text into the inherited TOAST field. Each record copies eleven string fields, among them
 * ComState and ReasonsRejection.
 */
package com.belrivel.wuyuelou.conn;

import com.belrivel.wuyuelou.bean.ShopCommodityBean;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.token.config.KeyConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取我寄卖的藏品列表
 */
@KeyConfig(key = "wylApiTwo/MyIllegalTradingCenter/GetMyCommodity.ashx")
public class GetMyCommodity extends BaseAsyPost<GetMyCommodity.Info> {

    public String UserID;

    public String OwnerUser;

    public String ComState;

    public String TypeID;

    public String Page;

    public String TiaoJian;

    /**
     * Arguments are stored exactly as passed, in the same order as the fields; null or empty
     * values are not filtered out.
     */
    public GetMyCommodity(String UserID, String OwnerUser, String ComState, String TypeID, String Page, String TiaoJian, RequestListener<Info> requestListener) {
        super(requestListener);
        this.UserID = UserID;
        this.OwnerUser = OwnerUser;
        this.ComState = ComState;
        this.TypeID = TypeID;
        this.Page = Page;
        this.TiaoJian = TiaoJian;
    }

    /**
     * Info is an inner class, so creating one needs an enclosing GetMyCommodity instance; parser
     * has one because it runs on this request object.
     */
    public class Info {
        public List<ShopCommodityBean> shopCommodityBeens = new ArrayList<ShopCommodityBean>();
    }

    @Override
    protected Info parser(JSONObject jsonObject) {
        Info info = null;
        // optString turns a numeric state into text, so both 200 and "200" count as success.
        if (jsonObject.optString("state").equals("200")) {
            info = new Info();
            JSONArray content = jsonObject.optJSONArray("content");
            // A missing or empty content array returns an Info whose list is empty, not null.
            if (content != null && content.length() > 0) {
                JSONObject temp;
                ShopCommodityBean shopCommodityBean;
                // One bean per element in array order; any missing key becomes an empty string
                // through optString.
                for (int a = 0; a < content.length(); a++) {
                    temp = content.optJSONObject(a);
                    shopCommodityBean = new ShopCommodityBean();
                    shopCommodityBean.ComID = temp.optString("ComID");
                    shopCommodityBean.ComName = temp.optString("ComName");
                    shopCommodityBean.ComViceName = temp.optString("ComViceName");
                    shopCommodityBean.ComPrice = temp.optString("ComPrice");
                    shopCommodityBean.ComDescribe = temp.optString("ComDescribe");
                    shopCommodityBean.ComChart = temp.optString("ComChart");
                    shopCommodityBean.OwnerUser = temp.optString("OwnerUser");
                    shopCommodityBean.TypeID = temp.optString("TypeID");
                    shopCommodityBean.nTime = temp.optString("nTime");
                    shopCommodityBean.ComState = temp.optString("ComState");
                    shopCommodityBean.ReasonsRejection = temp.optString("ReasonsRejection");
                    info.shopCommodityBeens.add(shopCommodityBean);
                }
            }
        } else {
            // The result stays null in this branch; only the Error message is passed on, through
            // TOAST.
            TOAST = jsonObject.optJSONObject("content").optString("Error");
        }
        return info;
    }

}
