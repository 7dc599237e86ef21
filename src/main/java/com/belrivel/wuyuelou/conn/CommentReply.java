/*
 * Holds the reply text together with the user, the item and the CommentID of the comment being
 * answered; parser returns an empty string when state is "200", null otherwise, and copies
 * content's Error into TOAST.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

/**
 * 回复TA
 */
@KeyConfig(key = "NewComment/CommentReply.ashx")
public class CommentReply extends BaseAsyPost {

    /** 用户编号 */
    public String UserID;
    /** 商品编号 */
    public String ComID;
    /** 评论内容 */
    public String ccContent;
    /** 评论编号 */
    public String CommentID;

    public CommentReply(String UserID, String ComID, String ccContent, String CommentID, RequestListener lis) {
        super(lis);
        this.UserID = UserID;
        this.ComID = ComID;
        this.ccContent = ccContent;
        this.CommentID = CommentID;
    }

    @Override
    protected Object parser(JSONObject jo) {
        TOAST = jo.optJSONObject("content").optString("Error");
        // A numeric state of 200 also matches, since optString converts the value to text.
        return jo.optString("state").equals("200") ? "" : null;
    }
}
