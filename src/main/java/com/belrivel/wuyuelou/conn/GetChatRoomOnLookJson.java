package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.d;
import com.fenrilio.helper.request.b_2;

import org.json.JSONObject;

@d(a = "AuctionSite/GetChatRoomInfoOnlookers.ashx")
public class GetChatRoomOnLookJson extends  BaseAsyPost<GetChatRoomOnLookJson.Info>{
    public GetChatRoomOnLookJson(String UserID, String AuctionSiteID, b_2<Info> l) {
        super(l);
        this.UserID = UserID;
        this.AuctionSiteID = AuctionSiteID;
    }

     public String UserID;
     public String AuctionSiteID;

    /**
     * Returns null unless state is "200".
     */
    @Override
    protected Info parser(JSONObject jobj) {
        Info data = null;
        JSONObject obj = jobj.optJSONObject("content");
        // TOAST is set before the state check, so a successful reply also overwrites it. A missing
        // Error makes it an empty string.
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
