/*
 * Reads a user's bond totals into an Info on state "200": account bond, free bond and frozen bond,
 * as strings from content. Any other state returns null.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

@KeyConfig(key = "User/GetBondInfo.ashx")
public class BondMoneyJson extends BaseAsyPost<BondMoneyJson.Info> {

    //用户ID 用户的唯一标识
    public String UserID;

    public BondMoneyJson(String UserID, RequestListener<Info> listener) {
        super(listener);
        this.UserID = UserID;
    }

    @Override
    protected Info parser(JSONObject obj) {
        Info info = null;
        JSONObject content = obj.optJSONObject("content");
        // The failure branch does not touch TOAST, so it keeps the network error message that the
        // BaseAsyPost constructor set.
        if (obj.optString("state").equals("200")) {
            info = new Info();
            info.AccountMoneyBond = content.optString("AccountMoneyBond");
            info.freeBond = content.optString("freeBond");
            info.frozenBond = content.optString("frozenBond");
        }
        return info;
    }

    public static class Info {
        public String AccountMoneyBond;
        public String freeBond;
        public String frozenBond;
    }
}
