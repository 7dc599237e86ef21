/*
 * Loads the figures for a user's main page by user ID. On state "200" parser copies thirteen
 * string fields from content into Info, including follow, fans, the three order-stage fields,
 * AccountMoney, level and shop status. Any other state gives null and sets TOAST from content's
 * Error.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

/**
 * 我的接口
 */
@KeyConfig(key = "User/MyMainMessage.ashx")
public class MineJson extends BaseAsyPost<MineJson.Info>{

    public String UserID;

    public MineJson(String userID, RequestListener<Info> requestListener) {
        super(requestListener);

        UserID = userID;
    }

    @Override
    protected Info parser(JSONObject jsonObject) {
        Info info = null;
        JSONObject c = jsonObject.optJSONObject("content");
        if(jsonObject.optString("state").equals("200")){
            info = new Info();
            info.WyHao = c.optString("WyHao");
            info.nickName = c.optString("nickName");
            info.headPo = c.optString("headPo");
            // follow, fans and AccountMoney are kept as strings, so any numeric use needs parsing
            // by the caller first.
            info.follow = c.optString("follow");
            info.fans = c.optString("fans");
            info.PendingPayment = c.optString("PendingPayment");
            info.ToBeShipped = c.optString("ToBeShipped");
            info.ReceiptGoods = c.optString("ReceiptGoods");
            info.AccountMoney = c.optString("AccountMoney");
            info.userLv = c.optString("userLv");
            info.isThrough = c.optString("isThrough");
            info.isShop = c.optString("isShop");
            info.ShopID = c.optString("ShopID");
        }else{
            TOAST = c.optString("Error");
        }

        return info;
    }

    public static class Info{
        /**
         * Each field is "" rather than null when its key is missing from content.
         */
        public String WyHao, nickName, headPo, follow, fans, PendingPayment, ToBeShipped, ReceiptGoods, AccountMoney, userLv, isThrough, isShop, ShopID;

    }
}
