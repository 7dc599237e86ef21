/*
 * Sends a user, item, state value, auction site and equipment string to start an item within an
 * auction site. The reply signals success only by a non-null empty string on state "200", and null
 * on any other state.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

@KeyConfig(key = "AuctionSiteIn/StartCommodity.ashx")
public class OpenCommodityJson extends BaseAsyPost {

    public String UserID, ComID, State, AuctionSiteID, Equipment;

    public OpenCommodityJson(String userID, String comID, String state, String auctionSiteID, String equipment, RequestListener requestListener) {
        super(requestListener);

        UserID = userID;
        ComID = comID;
        State = state;
        AuctionSiteID = auctionSiteID;
        Equipment = equipment;
    }

    @Override
    protected Object parser(JSONObject jsonObject) {
        JSONObject c = jsonObject.optJSONObject("content");
        // content's Error is copied whether or not the call succeeded.
        TOAST = c.optString("Error");
        return jsonObject.optString("state").equals("200") ? "" : null;
    }
}
