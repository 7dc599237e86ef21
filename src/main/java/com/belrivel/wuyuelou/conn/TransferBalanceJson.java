/*
 * Holds the user ID for a balance transfer and reduces the reply to success or failure: parser
 * returns "" when state is "200" and null otherwise.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

//余额转账
@KeyConfig(key = "User/AvailableMarginPay.ashx")
public class TransferBalanceJson extends BaseAsyPost{

    public String UserID;

    public TransferBalanceJson(String UserID,RequestListener listener) {
        super(listener);
        this.UserID = UserID;
    }

    @Override
    protected Object parser(JSONObject jObject) {

        JSONObject object = jObject.optJSONObject("content");

        // TOAST is assigned before the state check, so it is set on success as well as on failure.
        TOAST = object.optString("Error");

        if (jObject.optString("state").equals("200")) return "";

        return null;
    }
}
