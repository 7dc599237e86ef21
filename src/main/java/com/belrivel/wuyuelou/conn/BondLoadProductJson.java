/*
 * Loads bond figures for one item at an auction site. It uses the same key as BondLoadAuctionJson
 * but also carries ComID and reads a BondMoney value. On state "200" it returns required margin,
 * paid bond, bond money and available balance from content; otherwise it sets TOAST from Error and
 * returns null.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

@KeyConfig(key = "AuctionSite/BondLoad.ashx")
public class BondLoadProductJson extends BaseAsyPost<BondLoadProductJson.Info> {

    //商品ID商品的唯一标识
    public String ComID;
    //用户ID 用户的唯一标识
    public String UserID;
    public String State;
    public String AuctionSiteID;

    /**
     * The constructor takes UserID before ComID, the reverse of the field order, so callers
     * passing positional arguments must follow this signature.
     */
    public BondLoadProductJson(String UserID, String ComID, String State, String AuctionSiteID, RequestListener<Info> listener) {
        super(listener);
        this.UserID = UserID;
        this.State = State;
        this.AuctionSiteID = AuctionSiteID;
        this.ComID = ComID;
    }

    @Override
    protected Info parser(JSONObject obj) {
        Info info = null;
        JSONObject content = obj.optJSONObject("content");
        if (obj.optString("state").equals("200")) {
            info = new Info();
            info.RequiredMargin = content.optString("RequiredMargin");
            info.PayBondMoney = content.optString("PayBondMoney");
            info.BondMoney = content.optString("BondMoney");
            info.availableBalance = content.optString("availableBalance");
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
        //支付保证金
        public String BondMoney;
        //可用余额
        public String availableBalance;

    }
}
