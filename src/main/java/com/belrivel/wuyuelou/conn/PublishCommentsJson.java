/*
 * Request object for the comment-publishing endpoint, holding a user ID, a commodity ID and the
 * comment text. parser returns the empty string "" when the reply's state is "200" and null
 * otherwise.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

/**
 * 发布评论详情
 */
@KeyConfig(key = "Commodity/PublishComments.ashx")
public class PublishCommentsJson extends BaseAsyPost{

    @Override
    protected Object parser(JSONObject jObj) {
        JSONObject content = jObj.optJSONObject("content");

        // TOAST is set before the state check, so it also takes content's Error on success.
        // Content must be a JSON object here, because it is used without a null check.
        TOAST = content.optString("Error");
        String state = jObj.optString("state");
        if (state.equals("200")) {
            return "";

        } else {
            return null;
        }
    }

    public PublishCommentsJson(String UserID, String ComID, String CiContent, RequestListener listener) {
        super(listener);
        this.UserID = UserID;
        this.ComID = ComID;
        // The CiContent argument is stored in the field ccContent.
        this.ccContent = CiContent;
    }

    // UserID; ComID; ccContent;
    public String UserID;
    public String ComID;
    public String ccContent;

}
