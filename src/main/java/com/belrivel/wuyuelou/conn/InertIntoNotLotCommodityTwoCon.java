/*
 * Submits text content, a star rating, nine image values and shop, commodity, user, order, comment
 * and type IDs to the InertIntoNotLotCommodityTwoCon handler. The constructor only copies its
 * arguments into same-named fields. parser reports success with "" and failure with null, and
 * copies content.Error into TOAST on both paths.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

@KeyConfig(key = "wylApiTwo/NotLotCommodityTwo/InertIntoNotLotCommodityTwoCon.ashx")
public class InertIntoNotLotCommodityTwoCon extends BaseAsyPost {
    public String ShopID;
    public String ComID;
    public String UserID;
    public String CcContent;
    public String CommentID;
    public String TypeID;
    public String ComImg1;
    public String ComImg2;
    public String ComImg3;
    public String ComImg4;
    public String ComImg5;
    public String ComImg6;
    public String ComImg7;
    public String ComImg8;
    public String ComImg9;
    public String StarRating;
    public String OrderID;

    /**
     * All seventeen values are positional Strings, with the nine images between TypeID and
     * StarRating. A shifted argument therefore compiles and lands silently in the wrong field.
     */
    public InertIntoNotLotCommodityTwoCon(String ShopID,String ComID,String UserID,String CcContent,String CommentID,String TypeID,
                                          String ComImg1,String ComImg2,String ComImg3,String ComImg4,String ComImg5,
                                          String ComImg6,String ComImg7,String ComImg8,String ComImg9,String StarRating,String OrderID,RequestListener requestListener) {
        super(requestListener);
        this.ShopID=ShopID;
        this.ComID=ComID;
        this.UserID=UserID;
        this.CcContent=CcContent;
        this.CommentID=CommentID;
        this.TypeID=TypeID;
        this.ComImg1=ComImg1;
        this.ComImg2=ComImg2;
        this.ComImg3=ComImg3;
        this.ComImg4=ComImg4;
        this.ComImg5=ComImg5;
        this.ComImg6=ComImg6;
        this.ComImg7=ComImg7;
        this.ComImg8=ComImg8;
        this.ComImg9=ComImg9;
        this.StarRating=StarRating;
        this.OrderID=OrderID;

    }

    @Override
    protected Object parser(JSONObject t) {
        // Read before the state test because both branches take Error from it. On success the
        // server's text in that field becomes TOAST as well.
        JSONObject obj = t.optJSONObject("content");
        if (t.optString("state").equals("200")) {
            TOAST= obj.optString("Error");
            // An empty string marks success and null marks failure. Because BaseAsyPost is used
            // raw here, the listener receives an untyped Object.
            return "";
        } else {
            TOAST= obj.optString("Error");
            return null;
        }
    }
}
