/*
 * Carries a user ID, an item ID and a type flag, and parser reduces the reply to a flag: an empty
 * string when state is "200", null otherwise.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

@KeyConfig(key = "Commodity/DeleteMyCollection.ashx")
public class CancelCollectionJson extends BaseAsyPost {
    /** 用户ID */
    public String UserID;
    /** 收藏商品ID /"身边"ID */
    public String ComID;
    /** 标示 0-收藏商品，1-"身边" */
    public String TypeID;

    public CancelCollectionJson(String UserID, String ComID, String TypeID, RequestListener lis) {
        super(lis);
        this.UserID = UserID;
        this.ComID = ComID;
        this.TypeID = TypeID;
    }

    @Override
    protected Object parser(JSONObject jo) {
        // TOAST is set before the state check, so it takes the Error text even on success, or an
        // empty string if Error is absent.
        TOAST = jo.optJSONObject("content").optString("Error");
        return jo.optString("state").equals("200") ? "" : null;
    }
}
