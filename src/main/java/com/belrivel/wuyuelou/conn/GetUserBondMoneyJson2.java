/*
 * Sends a user id and auction-site id to the AuctionSiteIn authentication handler and reads back a
 * bond amount. On state "200" it returns an Info with BondMoney and also copies the content's
 * Error text into TOAST. On other states it returns null with that same text in TOAST, so TOAST
 * carries the server message either way.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.token.config.KeyConfig;

import org.json.JSONObject;

/**
 * Describe：获取用户保证金信息
 */

@KeyConfig(key = "AuctionSiteIn/Authentication.ashx")
public class GetUserBondMoneyJson2 extends BaseAsyPost<GetUserBondMoneyJson2.Info> {

    public String UserID;
    public String AuctionSiteID;

    public GetUserBondMoneyJson2(String UserID,String AuctionSiteID, RequestListener<Info> requestListener) {
        super(requestListener);
        this.UserID = UserID;
        this.AuctionSiteID = AuctionSiteID;
    }

    @Override
    protected GetUserBondMoneyJson2.Info parser(JSONObject object) {
        GetUserBondMoneyJson2.Info bean = null;
        JSONObject c = object.optJSONObject("content");

        if (object.optString("state").equals("200")) {
            bean = new GetUserBondMoneyJson2.Info();

            bean.BondMoney = c.optString("BondMoney");
            TOAST = c.optString("Error");



        } else {
            TOAST = c.optString("Error");
        }
        return bean;
    }

    //返回参数
    public static class Info {
        public String BondMoney;
    }
}
