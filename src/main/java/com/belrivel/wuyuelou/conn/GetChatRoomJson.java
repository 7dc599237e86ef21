/*
 * Posts a user ID and an auction site ID, then reads the chat room ID and jump position back from
 * the content object. A state other than "200" returns null.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

@KeyConfig(key = "AuctionSite/GetChatRoomInfo.ashx")
public class GetChatRoomJson extends  BaseAsyPost<GetChatRoomJson.Info>{
    public GetChatRoomJson(String UserID, String AuctionSiteID, RequestListener<Info> l) {
        super(l);
        this.UserID = UserID;
        this.AuctionSiteID = AuctionSiteID;
    }

     public String UserID;
     public String AuctionSiteID;

    @Override
    protected Info parser(JSONObject jobj) {
        Info data = null;
        JSONObject obj = jobj.optJSONObject("content");
        // This runs before the state check, so TOAST takes content.Error on every response,
        // including a successful one, and becomes "" when that key is absent.
        TOAST = obj.optString("Error");
        if(jobj.optString("state").equals("200")){
            data = new Info();
            data.ChatRoomID = obj.optString("ChatRoomID");
            data.JumpPosition = obj.optString("JumpPosition");
        }
        return data;
    }

    public static class Info{
        public String ChatRoomID;
        public String JumpPosition;
    }
}
