/*
 * Submits a user's shop application with name, owner name, phone, region, address, logo and
 * banner. parser gives a non-null empty string on state "200" and null otherwise.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

@KeyConfig(key = "wylApiTwo/ShopInfo/ApplyForShop.ashx")
public class ApplyShopSubmit extends BaseAsyPost {

    //用户ID 用户的唯一标识
    public String UserID;
    //名称
    public String shopName;
    //商家用户名
    public String shopUserName;
    //电话
    public String Telephone;
    //地区
    public String Provincex;
    //详细地址
    public String DetailedAddress;
    //商家LOGO
    public String shopLogo;
    //商家banner
    public String shopBanner;

    /**
     * Arguments follow the field declaration order. Swapping two strings such as shopLogo and
     * shopBanner still compiles, so callers must keep the positions straight.
     */
    public ApplyShopSubmit(String UserID, String shopName, String shopUserName, String Telephone, String Provincex, String DetailedAddress, String shopLogo, String shopBanner, RequestListener listener) {
        super(listener);
        this.UserID = UserID;
        this.shopName = shopName;
        this.shopUserName = shopUserName;
        this.Telephone = Telephone;
        this.Provincex = Provincex;
        this.DetailedAddress = DetailedAddress;
        this.shopLogo = shopLogo;
        this.shopBanner = shopBanner;

    }

    @Override
    protected Object parser(JSONObject obj) {
        JSONObject content = obj.optJSONObject("content");
        // TOAST gets the Error text on success too, where it may be an empty string.
        TOAST = content.optString("Error");
        return obj.optString("state").equals("200") ? "" : null;
    }
}
