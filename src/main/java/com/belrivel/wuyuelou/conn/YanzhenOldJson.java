/*
 * Checks a user's old password. The ID and password are kept in public fields, and parser returns
 * "" for state "200" and null otherwise, with TOAST set from content's Error either way.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

//验证旧密码
@KeyConfig(key = "User/VerifyOldPassword.ashx")
public class YanzhenOldJson extends BaseAsyPost{

    public String UserID;
    public String PassWord;

    public YanzhenOldJson(String UserID,String PassWord,RequestListener listener) {
        super(listener);
        this.UserID = UserID;
        this.PassWord = PassWord;

    }

    @Override
    protected Object parser(JSONObject jObject) {

        JSONObject object = jObject.optJSONObject("content");

        TOAST = object.optString("Error");

        if (jObject.optString("state").equals("200")) return "";

        return null;
    }
}
