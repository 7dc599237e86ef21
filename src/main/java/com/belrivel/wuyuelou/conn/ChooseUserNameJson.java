/*
 * Holds a user ID, a site ID and the user name chosen for that site; parser returns an empty
 * string on state "200" and null otherwise.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

// 选拍卖行用户名
@KeyConfig(key = "AuctionSite/UpdataAuctionSiteUserName.ashx")
public class ChooseUserNameJson extends BaseAsyPost {

    /**
     * 用户编号
     */
    public String UserID;
    /**
     * 拍卖行ID
     */
    public String AuctionSiteID;
    /**
     * 拍卖行用户名
     */
    public String AuctionSiteUserName;

    public ChooseUserNameJson(String UserID, String AuctionSiteID, String AuctionSiteUserName,
                              RequestListener lis) {
        super(lis);
        this.UserID = UserID;
        this.AuctionSiteID = AuctionSiteID;
        this.AuctionSiteUserName = AuctionSiteUserName;
    }

    @Override
    protected Object parser(JSONObject jo) {
        // TOAST always receives content's Error, so on success it may hold an empty string; this
        // line needs content to be present before state is checked.
        TOAST = jo.optJSONObject("content").optString("Error");
        return jo.optString("state").equals("200") ? "" : null;
    }
}
