/*
 * Fetches the real-name verification record for a user id and copies nine fields of the reply's
 * content object into an Info. A "200" state returns the filled Info. Any other state returns null
 * and puts the content's Error text in TOAST.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.token.config.KeyConfig;

import org.json.JSONObject;

/**
 * Describe：获取认证信息
 */
@KeyConfig(key = "User/GetRealNameInfo.ashx")
public class GetRealNameJson extends BaseAsyPost<GetRealNameJson.Info> {

    public String UserID;

    public GetRealNameJson(String userid, RequestListener<Info> requestListener) {
        super(requestListener);
        this.UserID = userid;
    }

    @Override
    protected GetRealNameJson.Info parser(JSONObject object) {
        GetRealNameJson.Info bean = null;
        JSONObject c = object.optJSONObject("content");
        if (object.optString("state").equals("200")) {
            bean = new GetRealNameJson.Info();

            // Each value comes through optString, so a field the server leaves out arrives as an
            // empty string, never null.
            bean.realName = c.optString("realName");
            bean.idType = c.optString("idType");
            bean.idNumber = c.optString("idNumber");
            bean.cerPositive = c.optString("cerPositive");
            bean.cerBack = c.optString("cerBack");
            bean.isThrough = c.optString("isThrough");
            bean.Throughstr = c.optString("Throughstr");
            bean.causeFailure = c.optString("causeFailure");
            bean.TextInfo = c.optString("TextInfo");


        } else {
            TOAST = c.optString("Error");
        }
        return bean;
    }

    //返回参数
    public static class Info {
        public String realName;
        public String idType;
        public String idNumber;
        public String cerPositive;
        public String cerBack;
        public String isThrough;
        public String Throughstr;
        public String causeFailure;
        public String TextInfo;
    }
}
