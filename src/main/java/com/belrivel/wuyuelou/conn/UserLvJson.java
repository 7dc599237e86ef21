/*
 * Fetches a user's level. parser returns an Info holding content's UserLV string when state is
 * "200"; otherwise it returns null and sets TOAST to content's Error.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

//获取用户等级
@KeyConfig(key = "User/GetUserLv.ashx")
public class UserLvJson extends BaseAsyPost<UserLvJson.Info>{

    public String UserID;

    public UserLvJson(String UserID, RequestListener<Info> listener) {
        super(listener);
        this.UserID = UserID;
    }

    @Override
    protected Info parser(JSONObject jObject) {

        JSONObject object = jObject.optJSONObject("content");

        Info info = null;

        // state is compared as text, so a numeric 200 also matches, because optString turns it
        // into "200".
        if (jObject.optString("state").equals("200")){
            info = new Info();
            info.UserLV = object.optString("UserLV");

        }else {

            TOAST = object.optString("Error");
        }

        return info;
    }


    public static class Info{
        public String UserLV;

    }

}
