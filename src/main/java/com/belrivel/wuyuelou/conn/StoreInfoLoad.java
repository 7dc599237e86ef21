/*
 * Loads a store's profile. On state "200", parser copies six strings from content into a new Info:
 * name, owner name, phone, logo, banner and address. On any other state it returns null and sets
 * TOAST to content's Error text.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

@KeyConfig(key = "wylApiTwo/ShopInfo/StoreInfoLoad.ashx")
public class StoreInfoLoad extends BaseAsyPost<StoreInfoLoad.Info>{

    public String UserID;

    public StoreInfoLoad(String UserID, RequestListener<Info> listener) {
        super(listener);
        this.UserID = UserID;
    }

    @Override
    protected Info parser(JSONObject jObject) {

        JSONObject object = jObject.optJSONObject("content");

        Info info = null;

        if (jObject.optString("state").equals("200")){

            info = new Info();
            // optString gives an empty string for any key the reply omits, so these Info fields
            // are not null after a successful parse.
            info.shopName = object.optString("shopName");
            info.shopUserName = object.optString("shopUserName");
            info.Telephone = object.optString("Telephone");
            info.shopLogo = object.optString("shopLogo");
            info.shopBanner = object.optString("shopBanner");
            info.Address = object.optString("Address");

        }else {

            TOAST = object.optString("Error");
        }
        return info;
    }


    /**
     * Info is a non-static inner class, so each one can only be created through a StoreInfoLoad
     * instance and keeps a reference to it.
     */
    public class Info{
        public String shopName;
        public String shopUserName;
        public String Telephone;
        public String shopLogo;
        public String shopBanner;
        public String Address;

    }

}
