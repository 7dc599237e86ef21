/*
 * Request object for the real-name authentication endpoint. It holds the user ID, the real name,
 * the ID type and number, and the front and back certificate photos. parser reports only success
 * or failure: it returns "" for state "200" and null otherwise, and in both cases TOAST holds
 * content's Error text.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

/**
 * 实名认证的参数
 */
@KeyConfig(key = "User/RealNameAuthentication.ashx")
public class RealNamePushJson extends BaseAsyPost{

    @Override
    protected Object parser(JSONObject jObj) {
        JSONObject content = jObj.optJSONObject("content");

        // TOAST is written before the state is checked, so a success reply with no Error leaves
        // TOAST as "". Content must be present as a JSON object.
        TOAST = content.optString("Error");
        String state = jObj.optString("state");
        // "" is a non-null marker of success. Every other state, including a missing one read as
        // "", returns null.
        if (state.equals("200")) {
            return "";

        } else {
            return null;
        }
    }


    public RealNamePushJson(String UserID,
                            String realName,String idType,String idNumber,
                            String cerPositive,String cerBack,
                            RequestListener listener) {
        super(listener);

        this.UserID = UserID;
        this.realName = realName;
        this.idType = idType;
        this.idNumber = idNumber;
        this.cerPositive = cerPositive;
        this.cerBack = cerBack;

    }

    //    UserID; 用户唯一标识
//    realName; 用户真实姓名
//    idType; 证件类型（表述即可） 身份证
//    idNumber; 证件号码
//    cerPositive; 证件正面照
//    cerBack; 证件背面照
    public String UserID;
    public String realName;
    public String idType;
    public String idNumber;
    public String cerPositive;
    public String cerBack;


}
