/*
 * Reads one content object into an Info of ten string fields describing an item, such as its
 * dimensions, weight, year, description and consignment place. The constructor keeps the user and
 * item IDs in public fields and passes the listener to BaseAsyPost. parser builds Info only when
 * state reads "200"; any other state returns null and copies the content object's Error text into
 * the inherited TOAST field.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.token.config.KeyConfig;

import org.json.JSONObject;

@KeyConfig(key = "wylApiTwo/UserShopList/GetMyCommodityShowMiaoShu.ashx")
public class GetMyCommodityShowMiaoShu extends BaseAsyPost<GetMyCommodityShowMiaoShu.Info> {

    public String UserID;

    public String ComID;

    /**
     * Both IDs are stored unchanged, with no checks.
     */
    public GetMyCommodityShowMiaoShu(String uid, String ComID, RequestListener<Info> requestListener) {
        super(requestListener);
        this.UserID = uid;
        this.ComID = ComID;
    }

    /**
     * An inner class, so it is created through this request instance, as parser does.
     */
    public class Info{
        public String ComID;

        public String ProductPhase;

        public String ComLong;

        public String ComWidth;

        public String ComHeight;

        public String ComWeight;

        public String ParticularYear;

        public String ComDescribe;

        public String ReasonsRejection;//拒绝理由

        public String ConsignmentPlace;//寄售地址

    }

    @Override
    protected Info parser(JSONObject jsonObject) {
        Info info=null;
        // content is read before the state test because success and failure both take their values
        // from it.
        JSONObject content=jsonObject.optJSONObject("content");
        if (jsonObject.optString("state").equals("200")){
            info=new Info();
            // Every value is read with optString, so a numeric dimension such as 12.5 becomes
            // "12.5" and a missing key becomes an empty string.
            info.ComID=content.optString("ComID");
            info.ProductPhase=content.optString("ProductPhase");

            info.ComLong=content.optString("ComLong");
            info.ComWidth=content.optString("ComWidth");
            info.ComHeight=content.optString("ComHeight");
            info.ComWeight=content.optString("ComWeight");
            info.ParticularYear=content.optString("ParticularYear");
            info.ComDescribe=content.optString("ComDescribe");
            info.ConsignmentPlace=content.optString("ConsignmentPlace");
            info.ReasonsRejection=content.optString("ReasonsRejection");
        }else {
            TOAST=content.optString("Error");
        }
        return info;
    }
}
