/*
 * Loads one message for a user by NewsID. On state "200" it copies NewsType, NewsContents, nTime
 * and isRead from the content object into Info.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

@KeyConfig(key = "User/MyNews/GetMyNewsContents.ashx")
public class GetMseeageDetailJson extends BaseAsyPost<GetMseeageDetailJson.Info>{


    public GetMseeageDetailJson(String UserID, String NewsID, RequestListener<Info> l) {
        super(l);
        this.UserID = UserID;
        this.NewsID = NewsID;
    }

     public String UserID;
     public String NewsID;

    @Override
    protected Info parser(JSONObject jobj) {
        Info data = null;
        // Read once before the branch and used by both: success copies four fields from it, and
        // failure takes its Error text.
        JSONObject obj = jobj.optJSONObject("content");
        if(jobj.optString("state").equals("200")){
            data = new Info();
            data.NewsType = obj.optString("NewsType");
            data.NewsContents = obj.optString("NewsContents");
            data.nTime = obj.optString("nTime");
            // Absent keys become empty strings, so callers see "" rather than null for any of
            // these fields.
            data.isRead = obj.optString("isRead");

        }else {
            TOAST = obj.optString("Error");
        }
        return data;
    }

    public static class Info{
        public String NewsType;
        public String NewsContents;
        public String nTime;
        public String isRead;
    }
}
