/*
 * Holds the user ID and the followUserID to drop; parser returns an empty string for state "200"
 * and null for anything else, including a missing state, which optString reads as an empty string.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

// 取消关注
@KeyConfig(key = "User/DeleteFollow.ashx")
public class CancelFocusJson extends BaseAsyPost {
    /** 用户ID */
    public String UserID;
    /** 关注者 */
    public String followUserID;

    public CancelFocusJson(String UserID, String followUserID, RequestListener lis) {
        super(lis);
        this.UserID = UserID;
        this.followUserID = followUserID;
    }

    @Override
    protected Object parser(JSONObject jo) {
        TOAST = jo.optJSONObject("content").optString("Error");
        return jo.optString("state").equals("200") ? "" : null;
    }
}
