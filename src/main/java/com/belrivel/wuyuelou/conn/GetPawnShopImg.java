/*
 * Uses BaseAsyPost without a type argument and sends its real payload through TOAST. On state
 * "200", parser returns an empty string as a non-null result and stores content's PawnShopImg
 * value in TOAST; otherwise it returns null and stores content's Error text there.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.token.config.KeyConfig;

import org.json.JSONObject;

@KeyConfig(key = "wylApiTwo/UserShopList/GetPawnShopImg.ashx")
public class GetPawnShopImg extends BaseAsyPost {

    public String UserID;

    public GetPawnShopImg(String uid, RequestListener requestListener) {
        super(requestListener);
        this.UserID = uid;
    }

    @Override
    protected Object parser(JSONObject jsonObject) {
        String result=null;
        JSONObject object=jsonObject.optJSONObject("content");
        if (jsonObject.optString("state").equals("200")){
            // A non-null empty string tells the two outcomes apart, since TOAST carries text in
            // both.
            result="";
            TOAST=object.optString("PawnShopImg");
        }else {
            TOAST=object.optString("Error");
        }
        return result;
    }
}
