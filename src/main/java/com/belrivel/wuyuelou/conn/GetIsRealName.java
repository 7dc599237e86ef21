/*
 * Posts a user ID and reports its result through TOAST rather than through the return value, using
 * the raw BaseAsyPost type.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

@KeyConfig(key = "wylApiTwo/GetIsRealName.ashx")
public class GetIsRealName extends BaseAsyPost {
    public GetIsRealName(String userID, RequestListener l) {
        super(l);
        UserID = userID;
    }

    public String UserID;

    @Override
    protected Object parser(JSONObject jobj) {
        Object data = null;
        JSONObject obj = jobj.optJSONObject("content");
        if(jobj.optString("state").equals("200")){
            // A non-null placeholder signals success, and the isThrough string then goes into
            // TOAST. Failure returns null with content.Error in TOAST.
            data ="";
            TOAST = obj.optString("isThrough");
        }else {
            TOAST = obj.optString("Error");
        }
        return data;
    }
}
