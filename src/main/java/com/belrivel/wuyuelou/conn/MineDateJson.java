/*
 * Loads a user's profile by user ID. On state "200" parser copies eleven string fields from
 * content into Info, covering nickname, avatar, sex, region, hobby, shop details, level and
 * signature. Otherwise it returns null and puts content's Error text in TOAST.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

/**
 * 我的资料
 */
@KeyConfig(key = "User/MyInformation.ashx")
public class MineDateJson extends BaseAsyPost<MineDateJson.Info>{

    public String UserID;

    public MineDateJson(String userID, RequestListener<Info> requestListener) {
        super(requestListener);

        UserID = userID;
    }

    @Override
    protected Info parser(JSONObject jsonObject) {
        Info info = null;
        JSONObject c = jsonObject.optJSONObject("content");
        if(jsonObject.optString("state").equals("200")){
            info = new Info();
            info.nickName = c.optString("nickName");
            info.headPo = c.optString("headPo");
            info.WyHao = c.optString("WyHao");
            info.sex = c.optString("sex");
            info.region = c.optString("region");
            info.collectionHobby = c.optString("collectionHobby");
            // isShop and ShopID stay raw strings; any flag test on them is done by whoever reads
            // Info.
            info.isShop = c.optString("isShop");
            info.ShopID = c.optString("ShopID");
            info.ShopName = c.optString("ShopName");
            info.UserLv = c.optString("UserLv");
            info.persoSign = c.optString("persoSign");

        }else{
            TOAST = c.optString("Error");
        }

        return info;
    }

    public static class Info{

        /**
         * A key missing from content becomes "" through optString, not null.
         */
        public String nickName, headPo, WyHao, sex, region, collectionHobby, isShop, ShopID, ShopName, UserLv, persoSign;
    }
}
