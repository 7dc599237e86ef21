/*
 * Places a bid by sending the user, item, price, auction site and device. parser returns a
 * non-null empty string on state "200" and null otherwise, copying the reply's Error text into
 * TOAST in both cases.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

@KeyConfig(key = "AuctionSiteIn/UserBid.ashx")
public class BidJson extends BaseAsyPost {

    //用户ID 用户的唯一标识
    public String UserID;
    //竞拍的商品ID
    public String ComID;
    //出价
    public String BidPrice;
    //竞拍的商品对应的拍场ID
    public String AuctionSiteID;
    //设备
    public String Equipment;


    public BidJson(String UserID, String ComID, String BidPrice, String AuctionSiteID, String Equipment, RequestListener listener) {
        super(listener);
        this.UserID = UserID;
        this.ComID = ComID;
        // BidPrice is taken as a string, so the caller formats the amount; this class does no
        // numeric check on it.
        this.BidPrice = BidPrice;
        this.AuctionSiteID = AuctionSiteID;
        this.Equipment = Equipment;
    }

    @Override
    protected Object parser(JSONObject obj) {
        JSONObject content = obj.optJSONObject("content");
        TOAST = content.optString("Error");
        return obj.optString("state").equals("200") ? "" : null;
    }
}
