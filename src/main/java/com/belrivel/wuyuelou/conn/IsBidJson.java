/*
 * Queries the IsBid handler with user, commodity and auction site IDs. On state "200" it returns
 * an Info holding content.IsBond as a raw string. Other states put content.Error into TOAST and
 * return null.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

/**
 * 保证金获取判断
 */
@KeyConfig(key = "AuctionSiteIn/IsBid.ashx")
public class IsBidJson extends BaseAsyPost<IsBidJson.Info> {


    public String UserID;
    public String ComID;
    public String AuctionSiteID;

    public IsBidJson(String UserID,String ComID,String AuctionSiteID, RequestListener<Info> requestListener) {
        super(requestListener);
        this.UserID=UserID;
        this.ComID=ComID;
        this.AuctionSiteID=AuctionSiteID;
    }

    @Override
    protected Info parser(JSONObject t) {
        Info info = null;
        JSONObject obj = t.optJSONObject("content");
        if(t.optString("state").equals("200")){
            info = new Info();
            // IsBond is kept exactly as the server's string. optString gives "" when the key is
            // absent, so that value can reach callers alongside whatever the server normally
            // sends.
            info.IsBond=obj.optString("IsBond");
        }else{
            TOAST= obj.optString("Error");
        }
        return info;
    }

    public static class Info {
        public String IsBond;

    }
}
