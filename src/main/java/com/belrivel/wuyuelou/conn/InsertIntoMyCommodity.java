/*
 * Sends a full commodity listing to the InsertIntoMyCommodity handler. It carries the shop and
 * owner, names, phase, three dimensions and weight, year, description, chart with its type, price,
 * province and address, two type IDs, nine image values with nine matching ComImgNType values,
 * plus ComID and Action. The constructor only copies its thirty-eight strings into same-named
 * public fields. parser then reports success as "" and failure as null, with content.Error in
 * TOAST either way.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

/**非流拍增*/
@KeyConfig(key = "wylApiTwo/MyIllegalTradingCenter/InsertIntoMyCommodity.ashx")
public class InsertIntoMyCommodity extends BaseAsyPost {
    public String ShopID;
    public String ComName;
    public String ComViceName;
    public String ProductPhase;
    public String ComLong;
    public String ComWidth;
    public String ComHeight;
    public String ComWeight;
    public String ParticularYear;
    public String ComDescribe;
    /**
     * ComChartType sits next to ComChart in the same way each ComImgNType pairs with its ComImgN.
     */
    public String ComChart;
    public String ComChartType;
    public String ComPrice;
    public String Provincex;
    public String DetailedAddress;
    public String ComTheTypeID;
    public String TypeID;
    public String OwnerUser;
    public String ComImg1;
    public String ComImg2;
    public String ComImg3;
    public String ComImg4;
    public String ComImg5;
    public String ComImg6;
    public String ComImg7;
    public String ComImg8;
    public String ComImg9;
    /**
     * In the constructor the nine type values follow all nine images instead of alternating with
     * them. Image N is argument 18+N and its type is argument 27+N, so ComImg3 is the 21st
     * argument and ComImg3Type the 30th.
     */
    public String ComImg1Type;
    public String ComImg2Type;
    public String ComImg3Type;
    public String ComImg4Type;
    public String ComImg5Type;
    public String ComImg6Type;
    public String ComImg7Type;
    public String ComImg8Type;
    public String ComImg9Type;
    public String ComID;
    public String Action;

    /**
     * Every parameter is a String, so the compiler cannot catch a swapped pair such as ComLong and
     * ComWidth. The order here also differs from InsertIntoPawnShopInfo, which places its contact
     * fields before the images.
     */
    public InsertIntoMyCommodity(String ShopID, String ComName, String ComViceName, String ProductPhase, String ComLong,
                                 String ComWidth, String ComHeight, String ComWeight, String ParticularYear,
                                 String ComDescribe, String ComChart, String ComChartType, String ComPrice,
                                 String Provincex, String DetailedAddress, String ComTheTypeID, String TypeID,
                                 String OwnerUser, String ComImg1, String ComImg2, String ComImg3,
                                 String ComImg4, String ComImg5, String ComImg6, String ComImg7,
                                 String ComImg8, String ComImg9, String ComImg1Type, String ComImg2Type,
                                 String ComImg3Type, String ComImg4Type, String ComImg5Type, String ComImg6Type,
                                 String ComImg7Type, String ComImg8Type, String ComImg9Type, String ComID,
                                 String Action, RequestListener requestListener) {
        // The listener goes to BaseAsyPost first, as Java requires, before any field is filled.
        super(requestListener);

        this.ShopID = ShopID;
        this.ComName = ComName;
        this.ComViceName = ComViceName;
        this.ProductPhase = ProductPhase;
        this.ComLong = ComLong;
        this.ComWidth = ComWidth;
        this.ComHeight = ComHeight;
        this.ComWeight = ComWeight;
        this.ParticularYear = ParticularYear;
        this.ComDescribe = ComDescribe;
        this.ComChart = ComChart;
        this.ComChartType = ComChartType;
        this.ComPrice = ComPrice;
        this.Provincex = Provincex;
        this.DetailedAddress = DetailedAddress;
        this.ComTheTypeID = ComTheTypeID;
        this.TypeID = TypeID;
        this.OwnerUser = OwnerUser;
        this.ComImg1 = ComImg1;
        this.ComImg2 = ComImg2;
        this.ComImg3 = ComImg3;
        this.ComImg4 = ComImg4;
        this.ComImg5 = ComImg5;
        this.ComImg6 = ComImg6;
        this.ComImg7 = ComImg7;
        this.ComImg8 = ComImg8;
        this.ComImg9 = ComImg9;
        this.ComImg1Type = ComImg1Type;
        this.ComImg2Type = ComImg2Type;
        this.ComImg3Type = ComImg3Type;
        this.ComImg4Type = ComImg4Type;
        this.ComImg5Type = ComImg5Type;
        this.ComImg6Type = ComImg6Type;
        this.ComImg7Type = ComImg7Type;
        this.ComImg8Type = ComImg8Type;
        this.ComImg9Type = ComImg9Type;
        // ComID and Action are the last two strings. This class stores them unchanged and never
        // reads them itself.
        this.ComID = ComID;
        this.Action = Action;

    }


    @Override
    protected Object parser(JSONObject t) {
        // Fetched before the state test since both branches read its Error field.
        JSONObject obj = t.optJSONObject("content");
        if (t.optString("state").equals("200")) {

            TOAST = obj.optString("Error");
            // Only the empty-string marker reaches the listener on success, so anything the server
            // returns beyond Error is dropped here.
            return "";
        } else {
            TOAST = obj.optString("Error");
            return null;
        }


    }
}
