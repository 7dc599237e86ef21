/*
 * Unlike the user-side requests here, this one is keyed by ShopID rather than UserID, and also
 * carries an order ID, an item ID and a text in ConnetTxt; parser returns an empty string on state
 * "200" or null otherwise.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

/* 确认退款申请 */
@KeyConfig(key = "wylApiTwo/ShopOrder/ConfirmRefundRequest.ashx")
public class ConfirmRefundRequest extends BaseAsyPost {
    /** 商家ID */
    public String ShopID;
    /** 商品订单编号 */
    public String OrderID;
    /** 商品ID */
    public String ComID;
    /** 联系信息 */
    public String ConnetTxt;

    /**
     * The shopId and ConentTxt arguments go into ShopID and ConnetTxt.
     */
    public ConfirmRefundRequest(String shopId, String OrderID, String ComID, String ConentTxt, RequestListener lis) {
        super(lis);
        this.ShopID = shopId;
        this.OrderID = OrderID;
        this.ComID = ComID;
        this.ConnetTxt = ConentTxt;
    }

    @Override
    protected Object parser(JSONObject jo) {
        TOAST = jo.optJSONObject("content").optString("Error");
        return jo.optString("state").equals("200") ? "" : null;
    }
}
