/*
 * Holds a user ID and an encoded image; parser returns an Info with the headPo value from content
 * on state "200", or null otherwise, with content's Error text in TOAST.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

/** 更换头像 */
@KeyConfig(key = "User/ModifyAvatar.ashx")
public class ChangeAvatarJson extends BaseAsyPost<ChangeAvatarJson.Info> {

    /** 用户ID */
    public String UserID;
    /** 头像编码 */
    public String ImgBase;

    public ChangeAvatarJson(String UserID, String ImgBase, RequestListener<Info> lis) {
        super(lis);
        this.UserID = UserID;
        this.ImgBase = ImgBase;
    }

    @Override
    protected Info parser(JSONObject jo) {
        Info in = null;
        if (jo.optString("state").equals("200")) {
            // Unlike the other parsers here, this one looks up content only after the state check,
            // and the failure branch fetches it again on its own.
            JSONObject content = jo.optJSONObject("content");
            in = new Info();
            in.headPo = content.optString("headPo");
        } else {
            TOAST = jo.optJSONObject("content").optString("Error");
        }
        return in;
    }

    public static class Info {
        public String headPo;
    }
}
