/*
 * Requests a withdrawal SMS code for a user name. On state "200", parser returns an Info holding
 * content's identificationCode; otherwise it returns null.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

//提现短信验证码获取
@KeyConfig(key = "User/Withdrawals/GetVerificationCode.ashx")
public class WithdrawSendSmsJson extends BaseAsyPost<WithdrawSendSmsJson.Info>{

    public String UserName;

    public WithdrawSendSmsJson(String UserName,RequestListener<Info> listener) {
        super(listener);
        this.UserName = UserName;

    }

    @Override
    protected Info parser(JSONObject jObject) {

        JSONObject object = jObject.optJSONObject("content");

        Info info = null;

        if (jObject.optString("state").equals("200")){

            info = new Info();
            info.identificationCode = object.optString("identificationCode");

        }else {
            // On failure TOAST takes content's identificationCode value rather than an Error key,
            // so TOAST holds that field's text, or an empty string when it is absent.
            TOAST = object.optString("identificationCode");
        }


        return info;
    }



    public static class Info{
        public String identificationCode;
    }
}
