/*
 * Loads the home page recommendations with a GET that takes no parameters, turning each element of
 * the content array into a HomeBannerBean holding nine strings. A "200" state gives an Info whose
 * list mirrors the array, and the list is empty when the array is missing or has no elements. Any
 * other state returns null and sets TOAST from content.Error.
 */
package com.belrivel.wuyuelou.conn;

import com.belrivel.wuyuelou.bean.HomeBannerBean;
import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@KeyConfig(key = "Commodity/GetHomeRecommendedInfo.ashx")
public class GetHomeBannerJson extends BaseAsyGet<GetHomeBannerJson.Info>{
    public GetHomeBannerJson(RequestListener<Info> l) {
        super(l);
    }

    @Override
    protected Info parser(JSONObject jobj) {
        // Called info rather than data but does the same job: null marks a failed request to the
        // caller.
        Info info = null;
        if (jobj.optString("state").equals("200")) {
            info = new Info();
            JSONArray array = jobj.optJSONArray("content");
            if(array !=null && array.length() > 0){
                for (int  i = 0; i < array.length(); i++){
                    JSONObject obj = array.optJSONObject(i);
                    HomeBannerBean bean = new HomeBannerBean();
                    bean.ShopName = obj.optString("ShopName");
                    bean.HomeID = obj.optString("HomeID");
                    bean.displayPicImg = obj.optString("displayPicImg");
                    bean.backImg = obj.optString("backImg");
                    bean.jumpPosition = obj.optString("jumpPosition");
                    bean.information = obj.optString("information");
                    bean.auctionType = obj.optString("auctionType");
                    bean.Astate = obj.optString("Astate");
                    bean.AuctionSiteName = obj.optString("AuctionSiteName");
                    info.homeBannerBeen.add(bean);
                }
            }
        }else {
            TOAST = jobj.optJSONObject("content").optString("Error");
        }
        return info;
    }

    /**
     * The list is allocated up front, so even an empty response gives the caller something to
     * iterate.
     */
    public static class Info{
        public List<HomeBannerBean> homeBannerBeen = new ArrayList<HomeBannerBean>();
    }

}
