/*
 * Fetches the user's own shop summary by user and shop ID and copies seven string fields of the
 * content object into Info. Any state other than "200" puts content's Error text into TOAST and
 * returns null.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

/**
 *自己店铺名称以及详情
 */
@KeyConfig(key = "wylApiTwo/ShopInfo/GetUserShopMain.ashx")
public class GetUserShopMain extends BaseAsyPost<GetUserShopMain.Info> {
    public String ShopID;
    public String UserID;
    public GetUserShopMain(String UserID,String ShopID, RequestListener<Info> requestListener) {
        super(requestListener);
        this.ShopID=ShopID;
        this.UserID=UserID;
    }

    @Override
    protected Info parser(JSONObject t) {
        Info info = null;
        // content is read before the state test because both branches need it: success reads the
        // summary fields and failure reads Error.
        JSONObject obj=t.optJSONObject("content");
        if (t.optString("state").equals("200")) {
            info = new Info();
            // optString gives an empty string for a missing key, so absent fields arrive as "" and
            // not null.
            info.nickName=obj.optString("nickName");
            info.headPo=obj.optString("headPo");
            info.PendingPayment=obj.optString("PendingPayment");
            info.ToBeShipped=obj.optString("ToBeShipped");
            info.ReceiptGoods=obj.optString("ReceiptGoods");
            info.AccountMoney=obj.optString("AccountMoney");
            info.FrozenBond=obj.optString("FrozenBond");
        } else {
            TOAST=obj.optString("Error");
        }
        return info;
    }

    /**
     * Info is a non-static inner class, so it can only be created from a GetUserShopMain instance,
     * as parser does.
     */
    public class Info {
        public String nickName;
        public String headPo;
        public String PendingPayment;
        public String ToBeShipped;
        public String ReceiptGoods;
        public String AccountMoney;
        public String FrozenBond;

    }
}
