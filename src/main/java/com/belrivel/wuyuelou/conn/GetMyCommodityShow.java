/*
 * Reads a single record from the content object into an Info with nine string fields and a list of
 * CarouselFigure strings. The constructor keeps the user, item, shop and type IDs in public fields
 * and passes the listener to BaseAsyPost. parser fills Info only when state reads "200"; otherwise
 * it returns null and copies the Error text from the same content object into the inherited TOAST
 * field.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.token.config.KeyConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@KeyConfig(key = "wylApiTwo/UserShopList/GetMyCommodityShow.ashx")
public class GetMyCommodityShow extends BaseAsyPost<GetMyCommodityShow.Info> {

    public String UserID;

    public String ComID;

    public String ShopID;

    public String TypeID;

    /**
     * All four IDs are stored unchanged, with no checks for null or empty values.
     */
    public GetMyCommodityShow(String uid, String ComID, String ShopID, String TypeID, RequestListener<Info> requestListener) {
        super(requestListener);
        this.UserID = uid;
        this.ComID = ComID;

        this.ShopID = ShopID;

        this.TypeID = TypeID;
    }

    /**
     * An inner class, so it is created through an instance of this request, as parser does.
     */
    public class Info {
        public String ComID;

        public String ComName;

        public String ComViceName;

        public String CommentNum;

        public String IsCollection;

        public String ComPrice;

        public String RingLetterID;

        public String ShopUser;

        public String ComState;

        public List<String> CarouselFigure = new ArrayList<String>();
    }

    @Override
    protected Info parser(JSONObject jsonObject) {
        Info info = null;
        // content is read once before the state test because both branches take their values from
        // it: the fields on success, the Error text on failure.
        JSONObject content = jsonObject.optJSONObject("content");
        if (jsonObject.optString("state").equals("200")) {
            info = new Info();
            info.ComID = content.optString("ComID");
            info.ComName = content.optString("ComName");
            info.ComViceName = content.optString("ComViceName");
            info.ComPrice = content.optString("ComPrice");
            info.RingLetterID = content.optString("RingLetterID");
            info.CommentNum = content.optString("CommentNum");
            info.IsCollection = content.optString("IsCollection");
            info.ShopUser = content.optString("ShopUser");
            info.ComState = content.optString("ComState");

            // The image strings are added in array order; a missing or empty array leaves
            // CarouselFigure empty but Info still non-null.
            JSONArray carouselFigure = content.optJSONArray("CarouselFigure");
            if (carouselFigure != null && carouselFigure.length() > 0) {
                for (int a = 0; a < carouselFigure.length(); a++) {
                    info.CarouselFigure.add(carouselFigure.optString(a));
                }
            }

        } else {
            TOAST = content.optString("Error");
        }
        return info;
    }
}
