/*
 * Loads one item's full record using an item ID, a user ID and TypeIDX. On state "200" parser
 * copies nineteen string fields from content, from names and dimensions through price, address,
 * owner, contacts and ReasonsRejection. Otherwise it returns null and sets TOAST from content's
 * Error.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

/**
 * 加载我的商品信息
 */
@KeyConfig(key = "wylApiTwo/MyIllegalTradingCenter/MyCommodityLoad.ashx")
public class MyCommodityLoad extends BaseAsyPost<MyCommodityLoad.Info> {

    public String ComID, UserID, TypeIDX;

    public MyCommodityLoad(String comID, String userID, String typeIDX, RequestListener<Info> requestListener) {
        super(requestListener);

        ComID = comID;
        UserID = userID;
        TypeIDX = typeIDX;
    }

    @Override
    protected Info parser(JSONObject jsonObject) {
        Info info = null;
        JSONObject c = jsonObject.optJSONObject("content");
        if (jsonObject.optString("state").equals("200")) {
            info = new Info();
            info.ComName = c.optString("ComName");
            info.ComViceName = c.optString("ComViceName");
            info.ProductPhase = c.optString("ProductPhase");
            // Length, width, height and weight are kept as raw strings, with no unit handling or
            // number parsing.
            info.ComLong = c.optString("ComLong");
            info.ComWidth = c.optString("ComWidth");
            info.ComHeight = c.optString("ComHeight");
            info.ComWeight = c.optString("ComWeight");
            info.ParticularYear = c.optString("ParticularYear");
            info.ComDescribe = c.optString("ComDescribe");
            // ComChart is stored as one string; any splitting of it is left to the reader of Info.
            info.ComChart = c.optString("ComChart");
            info.ComPrice = c.optString("ComPrice");
            info.Provincex = c.optString("Provincex");
            info.DetailedAddress = c.optString("DetailedAddress");
            info.ComTheTypeID = c.optString("ComTheTypeID");
            info.TypeID = c.optString("TypeID");
            info.OwnerUser = c.optString("OwnerUser");
            info.ContactsUser = c.optString("ContactsUser");
            info.ContactsTel = c.optString("ContactsTel");
            // ReasonsRejection is read like every other field, so it is "" whenever the server
            // omits it.
            info.ReasonsRejection = c.optString("ReasonsRejection");
        } else {
            TOAST = c.optString("Error");
        }

        return info;
    }

    /**
     * Not static, so each Info keeps a hidden reference to the MyCommodityLoad that made it and
     * cannot be created without one, unlike the static Info classes in the other requests here.
     */
    public class Info {
        public String ComName, ComViceName, ProductPhase, ComLong, ComWidth, ComHeight, ComWeight, ParticularYear, ComDescribe, ComChart,
                ComPrice, Provincex, DetailedAddress, ComTheTypeID, TypeID, OwnerUser, ContactsUser, ContactsTel, ReasonsRejection;
    }
}
