/*
 * Loads the state of a user's shop application. On state "200" it copies name, owner name, phone,
 * region, address, logo, banner, application state and failure reason from the content object into
 * an Info, all as strings. On other states it sets TOAST from content's Error and returns null.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

@KeyConfig(key = "wylApiTwo/ShopInfo/ApplyForShopLoad.ashx")
public class ApplyForShopLoad extends BaseAsyPost<ApplyForShopLoad.Info> {

    //用户ID 用户的唯一标识
    public String UserID;

    public ApplyForShopLoad(String UserID, RequestListener<Info> listener) {
        super(listener);
        this.UserID = UserID;
    }

    @Override
    protected Info parser(JSONObject obj) {
        Info info = null;
        // content is read once and used by both branches: as the data object on success and as the
        // source of Error on failure.
        JSONObject content = obj.optJSONObject("content");
        if (obj.optString("state").equals("200")) {
            info = new Info();
            info.shopName = content.optString("shopName");
            info.shopUserName = content.optString("shopUserName");
            info.Telephone = content.optString("Telephone");
            info.Provincex = content.optString("Provincex");
            info.DetailedAddress = content.optString("DetailedAddress");
            info.shopLogo = content.optString("shopLogo");
            info.shopBanner = content.optString("shopBanner");
            // shopState and FailureReason are copied as plain strings and not interpreted here, so
            // callers decide what each state value means.
            info.shopState = content.optString("shopState");
            info.FailureReason = content.optString("FailureReason");
        }else {
            TOAST = content.optString("Error");
        }
        return info;
    }

    public class Info {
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
        //申请状态
        public String shopState;
        //失败原因
        public String FailureReason;

    }
}
