/*
 * Requests a user's account money figures. A reply whose state is "200" becomes an Info holding
 * the account balance and the available balance, both kept as the server's strings.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

@KeyConfig(key = "User/MyAccountMoneyInfo.ashx")
public class AccountMoneyJson extends BaseAsyPost<AccountMoneyJson.Info> {

    //用户ID 用户的唯一标识
    public String UserID;

    public AccountMoneyJson(String UserID, RequestListener<Info> listener) {
        super(listener);
        this.UserID = UserID;
    }

    @Override
    protected Info parser(JSONObject obj) {
        Info info = null;
        JSONObject content = obj.optJSONObject("content");
        // Only a state of "200" yields an Info. Any other state returns null and leaves TOAST
        // unchanged, and so does a missing state, which optString reads as an empty string.
        if (obj.optString("state").equals("200")) {
            info = new Info();
            info.AccountMoney = content.optString("AccountMoney");
            info.availableBalance = content.optString("availableBalance");

        }
        return info;
    }

    public static class Info {
        //账户余额
        public String AccountMoney;
        //可用余额
        public String availableBalance;

    }
}
