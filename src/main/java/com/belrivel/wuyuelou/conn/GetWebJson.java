/*
 * Asks the single-page handler for the page identified by singlePageIde. On state "200" it returns
 * an Info with the singlePageIde read back from content. Any other state puts content's Error into
 * TOAST and yields null.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

@KeyConfig(key = "singlePage/singlePageApi.ashx")
public class GetWebJson extends BaseAsyPost<GetWebJson.Info> {
    public String singlePageIde;

    public GetWebJson(String singlePageIde, RequestListener<Info> requestListener) {
        super(requestListener);
        this.singlePageIde = singlePageIde;
    }

    @Override
    protected Info parser(JSONObject j) {
        Info info = null;
        JSONObject obj = j.optJSONObject("content");
        if (j.optString("state").equals("200")) {
            info = new Info();
            info.singlePageIde = obj.optString("singlePageIde");
        } else {
            TOAST = obj.optString("Error");
        }
        return info;
    }

    public static class Info {
        public String singlePageIde;
    }

}
