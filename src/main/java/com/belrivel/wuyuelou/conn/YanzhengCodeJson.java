/*
 * Verifies an SMS code. It keeps the user name, the entered code and an identificationCode, and
 * parser reports success as "" for state "200" or null otherwise. TOAST is set from content's
 * Error in both cases.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

//短信验证码验证
@KeyConfig(key = "User/JudgVerificationCode.ashx")
public class YanzhengCodeJson extends BaseAsyPost{

    public String UserName;
    public String verCode;
    public String identificationCode;

    public YanzhengCodeJson(String UserName,String verCode,String identificationCode,RequestListener listener) {
        super(listener);
        this.UserName = UserName;
        this.verCode = verCode;
        this.identificationCode = identificationCode;


    }

    @Override
    protected Object parser(JSONObject jObject) {



        JSONObject object = jObject.optJSONObject("content");

        TOAST = object.optString("Error");

        if (jObject.optString("state").equals("200")) return "";

        return null;
    }
}
