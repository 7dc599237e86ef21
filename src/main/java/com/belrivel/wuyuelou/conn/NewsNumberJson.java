/*
 * Asks for a user's unread-message count. On state "200" it returns an Info holding IndexNewsCount
 * from content; otherwise it returns null with content's Error in TOAST.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

/**
 * 未读消息数量
 */
@KeyConfig(key = "IndexNews/IndexNews.ashx")
public class NewsNumberJson extends BaseAsyPost<NewsNumberJson.Info> {

    public String UserID;

    public NewsNumberJson(String userID, RequestListener<Info> requestListener) {
        super(requestListener);

        UserID = userID;
    }

    @Override
    protected Info parser(JSONObject jsonObject) {
        Info info = null;
        JSONObject c = jsonObject.optJSONObject("content");
        if (jsonObject.optString("state").equals("200")) {
            info = new Info();
            info.IndexNewsCount = c.optString("IndexNewsCount");
        } else {
            TOAST = c.optString("Error");
        }

        return info;
    }

    public static class Info {

        /**
         * A string, "" if the key is missing, so callers must parse it before comparing it with
         * zero.
         */
        public String IndexNewsCount;
    }
}
