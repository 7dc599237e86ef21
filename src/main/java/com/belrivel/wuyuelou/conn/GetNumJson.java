/*
 * Reads one Num string from the content object when state reads "200", returning it inside an
 * Info; otherwise it returns null and puts content's Error text into the inherited TOAST field.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.token.config.KeyConfig;

import org.json.JSONObject;

/**
 * 获取拍品报名号
 */
@KeyConfig(key = "AuctionSiteIn/GetNum.ashx")
public class GetNumJson extends BaseAsyPost<GetNumJson.Info>{
    public String AuctionSiteID;//拍卖会ID

    public GetNumJson(String auctionSiteID, RequestListener<Info> requestListener) {
        super(requestListener);
        this.AuctionSiteID = auctionSiteID;
    }

    /**
     * Static, so an Info can be created without a GetNumJson instance.
     */
    public static class Info{
        public String Num;//报名号
    }

    @Override
    protected Info parser(JSONObject jsonObject) {
        Info info=null;
        // Read before the state test because both the Num value and the Error text come from
        // content.
        JSONObject object=jsonObject.optJSONObject("content");
        if (jsonObject.optString("state").equals("200")){
            info=new Info();
            info.Num=object.optString("Num");
        }else {
            TOAST=object.optString("Error");
        }
        return info;
    }
}
