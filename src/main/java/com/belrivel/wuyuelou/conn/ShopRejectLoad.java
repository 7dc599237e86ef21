/*
 * Parses the reply for a rejection page. The constructor keeps the user ID and hands the listener
 * to BaseAsyPost. When state is "200", parser returns an Info with the failure reason and service
 * phone; on any other state it returns null and sets TOAST to content's Error text.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

//驳回页面数据加载
@KeyConfig(key = "wylApiTwo/ShopInfo/ShopRejectLoad.ashx")
public class ShopRejectLoad extends BaseAsyPost<ShopRejectLoad.Info>{

    public String UserID;

    public ShopRejectLoad(String UserID,RequestListener<Info> listener) {
        super(listener);
        this.UserID = UserID;
    }

    @Override
    protected Info parser(JSONObject jObject) {

        JSONObject object = jObject.optJSONObject("content");

        Info info = null;

        if (jObject.optString("state").equals("200")){

            info = new Info();
            info.FailureReason = object.optString("FailureReason");
            info.ServiceTelephone = object.optString("ServiceTelephone");

        }else {
            TOAST = object.optString("Error");
        }
        return info;
    }


    /**
     * Info is not static, so every Info holds a reference to the ShopRejectLoad whose parser built
     * it.
     */
    public class Info{
        public String FailureReason;
        public String ServiceTelephone;
    }

}
