/*
 * Holds a user ID, the ID of the item and the TypeID flag telling which kind of item it is; parser
 * turns the reply into an empty string for state "200" or null for any other, with Error placed in
 * TOAST.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

@KeyConfig(key = "Commodity/InsertIntoMyCollection.ashx")
public class CollectionJson extends BaseAsyPost {
    /** 用户ID */
    public String UserID;
    /** 商品ID/"身边" ID（商铺ID） */
    public String ComID;
    /** 标示 0-商品收藏，1-“身边”收藏 */
    public String TypeID;

    public CollectionJson(String UserID, String ComID, String TypeID, RequestListener lis) {
        super(lis);
        this.UserID = UserID;
        this.ComID = ComID;
        this.TypeID = TypeID;
    }

    @Override
    protected Object parser(JSONObject jo) {
        TOAST = jo.optJSONObject("content").optString("Error");
        return jo.optString("state").equals("200") ? "" : null;
    }
}
