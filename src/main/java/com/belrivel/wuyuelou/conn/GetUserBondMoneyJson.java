/*
 * Requests a user's bond money within an auction site, along with the user's site user name and
 * nickname. A "200" state returns an Info with these three strings. Any other state returns null
 * and stores the content's Error text in TOAST.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.token.config.KeyConfig;

import org.json.JSONObject;

/**
 * Describe：获取用户保证金信息
 */

@KeyConfig(key = "AuctionSite/GetUserBondMoney.ashx")
public class GetUserBondMoneyJson extends BaseAsyPost<GetUserBondMoneyJson.Info> {

    public String UserID;
    public String AuctionSiteID;

    public GetUserBondMoneyJson(String UserID,String AuctionSiteID, RequestListener<Info> requestListener) {
        super(requestListener);
        this.UserID = UserID;
        this.AuctionSiteID = AuctionSiteID;
    }

    @Override
    protected GetUserBondMoneyJson.Info parser(JSONObject object) {
        GetUserBondMoneyJson.Info bean = null;
        JSONObject c = object.optJSONObject("content");

        if (object.optString("state").equals("200")) {
            bean = new GetUserBondMoneyJson.Info();

            // BondMoney stays the string that was sent, so any arithmetic on it is left to the
            // caller.
            bean.BondMoney = c.optString("BondMoney");
            bean.AuctionSiteUserName = c.optString("AuctionSiteUserName");
            bean.nickName = c.optString("nickName");


        } else {
            TOAST = c.optString("Error");
        }
        return bean;
    }

    //返回参数
    public static class Info {
        public String BondMoney;
        public String nickName;
        public String AuctionSiteUserName;
    }
}
