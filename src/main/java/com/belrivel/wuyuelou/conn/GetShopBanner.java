/*
 * Requests a shop's banner together with its fan count and whether the given user follows it. A
 * "200" state yields an Info with those three strings. Any other state yields null and leaves the
 * content's Error text in TOAST.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.token.config.KeyConfig;

import org.json.JSONObject;

/**
 * Describe：获取广告栏
 */

@KeyConfig(key = "wylApiTwo/UserShopList/GetShopBanner.ashx")
public class GetShopBanner extends BaseAsyPost<GetShopBanner.Info> {

    public String UserID;
    public String ShopID;

    public GetShopBanner(String UserID, String ShopID,RequestListener<Info> requestListener) {
        super(requestListener);
        this.UserID = UserID;
        this.ShopID = ShopID;
    }

    @Override
    protected GetShopBanner.Info parser(JSONObject object) {
        GetShopBanner.Info bean = null;
        JSONObject c = object.optJSONObject("content");

        if (object.optString("state").equals("200")) {
            bean = new Info();

            // All three values are copied as strings with no parsing, so FansNum and isFans reach
            // callers in whatever form the server sends.
            bean.ShopBanner = c.optString("ShopBanner");
            bean.FansNum = c.optString("FansNum");
            bean.isFans = c.optString("isFans");


        } else {
            TOAST = c.optString("Error");
        }
        return bean;
    }

    //返回参数
    public class Info {
        public String ShopBanner;
        public String FansNum;
        public String isFans;
    }
}
