/*
 * Requests the name a user goes by inside an auction site, given the user and site ids. A "200"
 * state returns an Info holding nickName and AnonymousCode as strings. Any other state returns
 * null and leaves the content's Error text in TOAST.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.token.config.KeyConfig;

import org.json.JSONObject;

/**
 * Describe：获取拍卖场内用户名称的声明
 */

@KeyConfig(key = "AuctionSite/GetAuctionSiteUserName.ashx")
public class GetUserNameJson extends BaseAsyPost<GetUserNameJson.Info> {

    public String UserID;
    public String AuctionSiteID;

    public GetUserNameJson(String UserID,String AuctionSiteID, RequestListener<Info> requestListener) {
        super(requestListener);
        this.UserID = UserID;
        this.AuctionSiteID = AuctionSiteID;
    }

    @Override
    protected GetUserNameJson.Info parser(JSONObject object) {
        GetUserNameJson.Info bean = null;
        JSONObject c = object.optJSONObject("content");

        if (object.optString("state").equals("200")) {
            bean = new GetUserNameJson.Info();

            // optString turns a missing nickname or code into an empty string, so callers need no
            // null check on success.
            bean.nickName = c.optString("nickName");
            bean.AnonymousCode = c.optString("AnonymousCode");

        } else {
            TOAST = c.optString("Error");
        }
        return bean;
    }

    //返回参数
    public static class Info {
        public String nickName;
        public String AnonymousCode;
    }
}
