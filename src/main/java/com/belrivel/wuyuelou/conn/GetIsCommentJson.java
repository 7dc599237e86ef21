/*
 * Posts a user ID and returns content.IsComment as a string on state "200", or null otherwise.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

@KeyConfig(key = "Commodity/GetIsComment.ashx")
public class GetIsCommentJson extends BaseAsyPost<GetIsCommentJson.Info>{


    public GetIsCommentJson(String UserID, RequestListener<Info> l) {
        super(l);
        this.UserID = UserID;
    }


     public String UserID;

    @Override
    protected Info parser(JSONObject jobj) {
        Info data = null;
        JSONObject obj = jobj.optJSONObject("content");
        if(jobj.optString("state").equals("200")){
            data = new Info();
            data.IsComment = obj.optString("IsComment");
            // Both branches set TOAST from content.Error, so the message is there whether or not
            // the call succeeded. A missing key gives an empty string.
            TOAST = obj.optString("Error");
        }else {
            TOAST = obj.optString("Error");
        }
        return data;
    }

    public static class Info{
        public String IsComment;
    }
}
