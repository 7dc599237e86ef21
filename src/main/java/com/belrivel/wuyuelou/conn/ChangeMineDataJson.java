/*
 * Sends one profile change at a time, with Category naming which field and Contents holding the
 * new value; parser reduces the reply to an empty string on state "200" or null otherwise.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

@KeyConfig(key = "User/MyDataModification.ashx")
public class ChangeMineDataJson extends BaseAsyPost {
    /** 用户ID */
    public String UserID;
    /** 修改内容类型 (Name:修改昵称 Sex 修改性别 Birthday修改生日) */
    public String Category;
    /** 修改内容 (例如昵称名字   男/女   2015-03-3) */
    public String Contents;

    public ChangeMineDataJson(String UserID, String Category, String Contents, RequestListener lis) {
        super(lis);
        this.UserID = UserID;
        this.Category = Category;
        this.Contents = Contents;
    }


    @Override
    protected Object parser(JSONObject jo) {
        // Error is copied into TOAST whatever the state.
        TOAST = jo.optJSONObject("content").optString("Error");
        return jo.optString("state").equals("200") ? "" : null;
    }
}
