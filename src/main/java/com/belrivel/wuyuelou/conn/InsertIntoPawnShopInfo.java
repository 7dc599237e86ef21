/*
 * Sends an item description to the InsertIntoPawnShopInfo handler. It carries names, phase,
 * dimensions and weight, year, description, chart, price, province and address, a type ID, owner,
 * contact name and phone, and nine image values. The constructor copies its twenty-six strings
 * into matching public fields. parser marks success with "" and failure with null, putting
 * content.Error into TOAST on both paths.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

@KeyConfig(key = "wylApiTwo/PawnShopInfo/InsertIntoPawnShopInfo.ashx")
public class InsertIntoPawnShopInfo extends BaseAsyPost {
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
     * Unlike InsertIntoMyCommodity, there is no ComChartType here, no per-image type values, and
     * no ShopID, TypeID, ComID or Action.
     */
    public String ComChart;
    public String ComPrice;
    public String Provincex;
    public String DetailedAddress;
    public String ComTheTypeID;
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
     * The contact fields are declared after the images, but in the constructor they come before
     * them.
     */
    public String ContactsUser;
    public String ContactsTel;

    /**
     * OwnerUser, ContactsUser and ContactsTel are the 15th, 16th and 17th arguments, and the
     * images follow: ComImg1 is the 18th and ComImg9 the 26th. All are Strings, so a misplaced
     * argument still compiles.
     */
    public InsertIntoPawnShopInfo(String ComName, String ComViceName, String ProductPhase, String ComLong,
                                  String ComWidth, String ComHeight, String ComWeight, String ParticularYear,
                                  String ComDescribe, String ComChart, String ComPrice, String Provincex, 
                                  String DetailedAddress, String ComTheTypeID,String OwnerUser,String ContactsUser,
                                  String ContactsTel,String ComImg1, String ComImg2, String ComImg3,String ComImg4,
                                  String ComImg5,String ComImg6, String ComImg7, String ComImg8,String ComImg9, RequestListener requestListener) {

        super(requestListener);
        this.ComName=ComName;
        this.ComViceName=ComViceName;
        this.ProductPhase=ProductPhase;
        this.ComLong=ComLong;
        this.ComWidth=ComWidth;
        this.ComHeight=ComHeight;
        this.ComWeight=ComWeight;
        this.ParticularYear=ParticularYear;
        this.ComDescribe=ComDescribe;
        this.ComChart=ComChart;
        this.ComPrice=ComPrice;
        this.Provincex=Provincex;
        this.DetailedAddress=DetailedAddress;
        this.ComTheTypeID=ComTheTypeID;
        this.OwnerUser=OwnerUser;
        this.ComImg1=ComImg1;
        this.ComImg2=ComImg2;
        this.ComImg3=ComImg3;
        this.ComImg4=ComImg4;
        this.ComImg5=ComImg5;
        this.ComImg6=ComImg6;
        this.ComImg7=ComImg7;
        this.ComImg8=ComImg8;
        this.ComImg9=ComImg9;
        this.ContactsUser=ContactsUser;
        this.ContactsTel=ContactsTel;
    }

    @Override
    protected Object parser(JSONObject t) {
        // Both branches read Error from content, so it is taken once before the state test.
        JSONObject obj = t.optJSONObject("content");
        if (t.optString("state").equals("200")) {

            TOAST = obj.optString("Error");
            return "";
        } else {
            TOAST = obj.optString("Error");
            return null;
        }


    }
}
