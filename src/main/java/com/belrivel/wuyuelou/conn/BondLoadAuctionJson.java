/*
 * Loads bond figures for a user at one auction site: required margin, bond already paid, available
 * balance and the isTiShi value. On state "200" all are copied as strings from the content object;
 * other states set TOAST from Error and give null.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

@KeyConfig(key = "AuctionSite/BondLoad.ashx")
public class BondLoadAuctionJson extends BaseAsyPost<BondLoadAuctionJson.Info> {

    //用户ID 用户的唯一标识
    public String UserID;
    /**
     * State and AuctionSiteID are stored as given and not read by this class. parser's state check
     * looks at the reply's state key, not at this field.
     */
    public String State;
    public String AuctionSiteID;

    public BondLoadAuctionJson(String UserID, String State, String AuctionSiteID, RequestListener<Info> listener) {
        super(listener);
        this.UserID = UserID;
        this.State = State;
        this.AuctionSiteID = AuctionSiteID;
    }

    @Override
    protected Info parser(JSONObject obj) {
        Info info = null;
        JSONObject content = obj.optJSONObject("content");
        if (obj.optString("state").equals("200")) {
            info = new Info();
            info.RequiredMargin = content.optString("RequiredMargin");
            info.PayBondMoney = content.optString("PayBondMoney");
            info.availableBalance = content.optString("availableBalance");
            info.isTiShi = content.optString("isTiShi");
        } else {
            TOAST = content.optString("Error");
        }

        return info;
    }

    public static class Info {
        //需缴纳的保证金
        public String RequiredMargin;
        //已缴纳保证金
        public String PayBondMoney;
        //可用余额
        public String availableBalance;
        //是否提示

        public String isTiShi;
    }
}
