/*
 * Sends a user name and password and, on state "200", returns the account's user ID, server-side
 * password, nickname and headPo from content; any other state returns null with content's Error
 * text in TOAST.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

/**
 * 登录接口
 */
@KeyConfig(key = "User/UserLogin.ashx")
public class LoginJson extends BaseAsyPost<LoginJson.Info> {

    public String UserName, PassWord;

    public LoginJson(String name, String passWord, RequestListener<Info> requestListener) {
        super(requestListener);

        UserName = name;
        PassWord = passWord;
    }

    @Override
    protected Info parser(JSONObject jsonObject) {
        Info info = null;
        JSONObject c = jsonObject.optJSONObject("content");
        // optString yields "" for any missing key, so a success with an incomplete content object
        // still returns an Info, with empty strings in the gaps.
        if (jsonObject.optString("state").equals("200")) {
            info = new Info();
            info.userID = c.optString("userID");
            info.serverPassWord = c.optString("serverPassWord");
            info.nickName = c.optString("nickName");
            info.headPo = c.optString("headPo");

        } else {
            TOAST = c.optString("Error");
        }

        return info;
    }

    public static class Info {

        /**
         * Every field is kept as the string sent, with no parsing or checking here.
         */
        public String userID, serverPassWord, nickName, headPo;

    }

}
