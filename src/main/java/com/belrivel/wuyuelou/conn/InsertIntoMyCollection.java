package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.d;
import com.fenrilio.helper.request.b_2;

import org.json.JSONObject;

/**
 * 收藏
 */
@d(a = "wylApiTwo/UserShopList/InsertIntoMyCollection.ashx")
public class InsertIntoMyCollection extends BaseAsyPost {

    public String UserID;
    public String ComID;
    public String TypeID;
    public String ShopID;


    /**
     * Parameters take TypeID before ShopID; the assignment order below does not matter.
     */
    public InsertIntoMyCollection(String UserID, String ComID, String TypeID, String ShopID, b_2 requestListener) {
        super(requestListener);
        this.UserID = UserID;
        this.ComID = ComID;
        this.ShopID = ShopID;
        this.TypeID = TypeID;

    }


    /**
     * Empty string on state "200", null otherwise. TOAST gets content's Error text in both cases.
     */
    @Override
    protected Object parser(JSONObject t) {
        JSONObject obj = t.optJSONObject("content");
        if (t.optString("state").equals("200")) {
            TOAST = obj.optString("Error");
            return "";
        } else {
            TOAST = obj.optString("Error");
            return null;
        }


    }
}
