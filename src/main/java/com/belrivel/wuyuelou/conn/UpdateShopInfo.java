/*
 * Carries a shop's new display name, plus logo and banner values that each come with their own
 * type string. The reply reduces to "" when state is "200" and null otherwise, with TOAST always
 * taken from content's Error.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

@KeyConfig(key = "wylApiTwo/ShopInfo/UpdateShopInfo.ashx")
public class UpdateShopInfo extends BaseAsyPost{

    public String UserID;
    public String shopUserName;
    public String shopBannerType;
    public String shopLogoType;
    public String shopLogo;
    public String shopBanner;


    /**
     * shopBannerType comes before shopLogoType in the parameters, but shopLogo comes before
     * shopBanner, so callers must follow this exact order.
     */
    public UpdateShopInfo(String UserID,String shopUserName,String shopBannerType,String shopLogoType,String shopLogo,String shopBanner,RequestListener listener) {
        super(listener);
        this.UserID = UserID;
        this.shopUserName = shopUserName;
        this.shopBannerType = shopBannerType;
        this.shopLogoType = shopLogoType;
        this.shopLogo = shopLogo;
        this.shopBanner = shopBanner;

    }

    @Override
    protected Object parser(JSONObject jObject) {


        JSONObject object = jObject.optJSONObject("content");

        TOAST = object.optString("Error");

        if (jObject.optString("state").equals("200")) return "";

        return null;
    }
}
