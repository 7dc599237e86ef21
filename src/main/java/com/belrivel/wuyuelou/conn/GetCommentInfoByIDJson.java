/*
 * Looks up a single comment by its ID. On state "200" it copies six string fields from the content
 * object into the Info fields of the same names.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

@KeyConfig(key = "Commodity/GetCommentInfoByID.ashx")
public class GetCommentInfoByIDJson extends BaseAsyPost<GetCommentInfoByIDJson.Info>{
    public GetCommentInfoByIDJson(String CommentID, RequestListener<Info> l) {
        super(l);
        this.CommentID = CommentID;
    }


     public String CommentID;

    @Override
    protected Info parser(JSONObject jobj) {
        Info data = null;
        JSONObject obj = jobj.optJSONObject("content");
        if(jobj.optString("state").equals("200")){
            data = new Info();
            // Missing keys become empty strings through optString, not null.
            data.CommentID = obj.optString("CommentID");
            data.headPo = obj.optString("headPo");
            data.nickName = obj.optString("nickName");
            data.ccContent = obj.optString("ccContent");
            data.nTime = obj.optString("nTime");
            data.UserID = obj.optString("UserID");
        }else {
            // Error is read from the top level of the response here, not from content.
            TOAST = jobj.optString("Error");
        }
        return data;
    }

    public static class Info{
        public String CommentID;
        public String headPo;
        public String nickName;
        public String ccContent;
        public String nTime;
        public String UserID;
    }

}
