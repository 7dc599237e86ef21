/*
 * Exchanges a WeChat token for account data. On state "200", parser fills Info with the user ID,
 * server password, nickname, headPo and user name from content. On other states it returns null
 * and sets TOAST to content's Error text.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

@KeyConfig(key = "User/weChatLogin.ashx")
public class WeChatLoginJson extends BaseAsyPost<WeChatLoginJson.Info>{


    public String weChatToken;

    public WeChatLoginJson(String weChatToken, RequestListener<Info> listener) {
        super(listener);
        this.weChatToken = weChatToken;
    }

    @Override
    protected Info parser(JSONObject jObject) {

        // content is read before the state check and used by both branches, so a reply without a
        // content object makes either branch throw NullPointerException.
        JSONObject object = jObject.optJSONObject("content");

        Info info = null;

        if (jObject.optString("state").equals("200")){
            info = new Info();
            info.userID = object.optString("userID");
            info.serverPassWord = object.optString("serverPassWord");
            info.nickName = object.optString("nickName");
            info.headPo = object.optString("headPo");
            info.userName = object.optString("userName");
        }else {

            TOAST = object.optString("Error");
        }

        return info;
    }

    public static class Info{
        public String userID;
        public String serverPassWord;
        public String nickName;
        public String headPo;
        public String userName;
    }



}
