package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.d;
import com.fenrilio.helper.request.b_2;

import org.json.JSONObject;

@d(a = "User/InsertFollow.ashx")
public class AddFocusJson extends BaseAsyPost {

    //用户ID 用户的唯一标识
    public String UserID;
    //被关注用户ID
    public String followUserID;

    public AddFocusJson(String UserID, String followUserID, b_2 listener) {
        super(listener);
        this.UserID = UserID;
        this.followUserID = followUserID;
    }

    /**
     * TOAST always takes Error. The result is "" when state is "200" and null for anything else.
     */
    @Override
    protected Object parser(JSONObject obj) {
        JSONObject content = obj.optJSONObject("content");
        TOAST = content.optString("Error");
        return obj.optString("state").equals("200") ? "" : null;
    }
}
