/*
 * Asks the server to make one user follow another, given both IDs. Success comes back as a
 * non-null empty string and failure as null, and the reply's Error text is copied into TOAST
 * either way.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

@KeyConfig(key = "User/InsertFollow.ashx")
public class AddFocusJson extends BaseAsyPost {

    //用户ID 用户的唯一标识
    public String UserID;
    //被关注用户ID
    public String followUserID;

    public AddFocusJson(String UserID, String followUserID, RequestListener listener) {
        super(listener);
        this.UserID = UserID;
        this.followUserID = followUserID;
    }

    @Override
    protected Object parser(JSONObject obj) {
        JSONObject content = obj.optJSONObject("content");
        TOAST = content.optString("Error");
        return obj.optString("state").equals("200") ? "" : null;
    }
}
