/*
 * Sends a user, an auction site, a state value and an equipment string for the auction site.
 * parser returns an empty string when state is "200" and null otherwise, with no other data.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

@KeyConfig(key = "AuctionSiteIn/OpenAuctionSite.ashx")
public class OpenAuctionSiteJson extends BaseAsyPost {

    public String UserID, AuctionSiteID, State, Equipment;

    public OpenAuctionSiteJson(String userID, String auctionSiteID, String state, String equipment, RequestListener requestListener) {
        super(requestListener);

        UserID = userID;
        AuctionSiteID = auctionSiteID;
        State = state;
        Equipment = equipment;
    }

    @Override
    protected Object parser(JSONObject jsonObject) {
        JSONObject c = jsonObject.optJSONObject("content");
        // Set on every reply, success included, so TOAST alone does not indicate failure.
        TOAST = c.optString("Error");
        return jsonObject.optString("state").equals("200") ? "" : null;
    }
}
