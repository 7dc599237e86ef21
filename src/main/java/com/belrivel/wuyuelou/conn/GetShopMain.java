/*
 * Fetches a shop's summary for a user and shop id, copying twelve string values from the reply's
 * content object into an Info. A "200" state returns the filled Info. Any other state returns null
 * and sets TOAST to the content's Error text.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.token.config.KeyConfig;

import org.json.JSONObject;

/**
 * Describe：获取信息
 */

@KeyConfig(key = "wylApiTwo/ShopInfo/GetShopMain.ashx")
public class GetShopMain extends BaseAsyPost<GetShopMain.Info> {

    public String UserID;
    public String ShopID;

    public GetShopMain(String UserID, String ShopID,RequestListener<Info> requestListener) {
        super(requestListener);
        this.UserID = UserID;
        this.ShopID = ShopID;
    }

    @Override
    protected GetShopMain.Info parser(JSONObject object) {
        GetShopMain.Info bean = null;
        // The content object is fetched before the state test because the success branch reads the
        // twelve fields from it and the failure branch reads Error from it.
        JSONObject c = object.optJSONObject("content");

        if (object.optString("state").equals("200")) {
            bean = new Info();

            // No value is converted to a number, so rates and amounts keep the server's
            // formatting, and a missing key reads as an empty string.
            bean.shopName = c.optString("shopName");
            bean.shopLogo = c.optString("shopLogo");
            bean.FavorableRate = c.optString("FavorableRate");
            bean.TurnoverRate = c.optString("TurnoverRate");
            bean.fans = c.optString("fans");
            bean.PendingEvaluation = c.optString("PendingEvaluation");
            bean.PendingPayment = c.optString("PendingPayment");
            bean.ToBeShipped = c.optString("ToBeShipped");
            bean.ReceiptGoods = c.optString("ReceiptGoods");
            bean.ReturnRate = c.optString("ReturnRate");
            bean.AccountMoney = c.optString("AccountMoney");
            bean.frozenBond = c.optString("frozenBond");


        } else {
            TOAST = c.optString("Error");
        }
        return bean;
    }

    //返回参数
    public class Info {
        public String shopName;
        public String shopLogo;
        public String FavorableRate;
        public String TurnoverRate;
        public String fans;
        public String PendingEvaluation;
        public String PendingPayment;
        public String ToBeShipped;
        public String ReceiptGoods;
        public String ReturnRate;
        public String AccountMoney;
        public String frozenBond;
    }
}
