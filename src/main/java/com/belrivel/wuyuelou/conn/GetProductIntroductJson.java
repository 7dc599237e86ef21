/*
 * Requests a commodity's product profile for the id in ComID and parses the reply. A "200" state
 * yields an Info holding the ProductProfile text. Any other state yields null, with the content's
 * Error string left in TOAST.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.token.config.KeyConfig;

import org.json.JSONObject;

/**
 * Describe：获取详情界面商品介绍
 */

@KeyConfig(key = "AuctionSiteIn/GetCommodityProductProfile.ashx")
public class GetProductIntroductJson extends BaseAsyPost<GetProductIntroductJson.Info> {

    public String ComID;

    public GetProductIntroductJson(String ComID, RequestListener<Info> requestListener) {
        super(requestListener);
        this.ComID = ComID;
    }

    @Override
    protected GetProductIntroductJson.Info parser(JSONObject object) {
        GetProductIntroductJson.Info bean = null;
        // Read once before the state check because both branches take their value from this
        // content object.
        JSONObject c = object.optJSONObject("content");

        if (object.optString("state").equals("200")) {
            bean = new GetProductIntroductJson.Info();
            bean.ProductProfile = c.optString("ProductProfile");

        } else {
            TOAST = c.optString("Error");
        }
        return bean;
    }

    //返回参数
    public static class Info {
        public String ProductProfile;
    }
}
