/*
 * Holds the user, payment method, amount and site ID given to the constructor, and parses the
 * server reply: when state is "200" parser returns an Info holding orderID, otherwise it returns
 * null and puts the reply's Error text in TOAST.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

// 生成拍卖保证金订单
@KeyConfig(key = "AuctionSite/InsertIntoBondOrder.ashx")
public class BondOrderJson extends BaseAsyPost<BondOrderJson.Info> {

    /**
     * 用户ID
     */
    public String UserID;
    /**
     * 0–在线支付，1-pos机
     */
    public String PaymentMethod;
    /**
     * 金额
     */
    public String Money;
    /**
     * 拍卖行ID
     */
    public String AuctionSiteID;

    public BondOrderJson(String UserID, String PaymentMethod, String Money, String AuctionSiteID,
                         RequestListener<Info> lis) {
        super(lis);
        this.UserID = UserID;
        this.PaymentMethod = PaymentMethod;
        this.Money = Money;
        this.AuctionSiteID = AuctionSiteID;
    }

    @Override
    protected Info parser(JSONObject jo) {
        // Content is fetched before the branch and used by both branches, so a reply without a
        // content object cannot be parsed; optJSONObject gives null when that object is absent.
        JSONObject content = jo.optJSONObject("content");
        Info in = null;
        if (jo.optString("state").equals("200")) {
            in = new Info();
            in.orderID = content.optString("orderID");
        } else {
            TOAST = content.optString("Error");
        }
        return in;
    }

    public static class Info {
        public String orderID;
    }
}
