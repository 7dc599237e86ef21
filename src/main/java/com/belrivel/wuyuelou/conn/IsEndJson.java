/*
 * Checks whether bidding on one auction-site item has ended and collects the bids placed on it.
 * The constructor records the user, site and item IDs in public fields. parser turns the reply
 * into an Info holding the end flag, a time string, the bid list and the user's own bid prices. On
 * any state other than "200" it returns null and leaves the server's Error text in TOAST.
 */
package com.belrivel.wuyuelou.conn;

import com.belrivel.wuyuelou.bean.PriceBean;
import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@KeyConfig(key = "AuctionSiteIn/IsEnd.ashx")
public class IsEndJson extends BaseAsyPost<IsEndJson.Info> {

    /**
     * Set once by the constructor; nothing in this class changes them afterwards.
     */
    public String UserID, AuctionSiteID, ComID;

    public IsEndJson(String userID, String auctionSiteID,String comID, RequestListener<Info> requestListener) {
        super(requestListener);

        UserID = userID;
        AuctionSiteID = auctionSiteID;
        ComID = comID;
    }

    @Override
    protected Info parser(JSONObject jsonObject) {
        Info info = null;
        JSONObject c = jsonObject.optJSONObject("content");
        if (jsonObject.optString("state").equals("200")) {
            info = new Info();
            info.IsEnd = c.optString("IsEnd");
            info.sTime = c.optString("sTime");

            // optJSONArray gives null when PriceList is absent, so Info.PriceList stays empty
            // rather than becoming null.
            JSONArray pricelist = c.optJSONArray("PriceList");
            if (pricelist != null && pricelist.length() > 0) {
                for (int i = 0; i < pricelist.length(); i++) {
                    JSONObject object = pricelist.optJSONObject(i);

                    PriceBean priceBean = new PriceBean();
                    priceBean.bidPrice = object.optString("bidPrice");
                    priceBean.AuctionSiteUserName = object.optString("AuctionSiteUserName");

                    info.PriceList.add(priceBean);
                }
            }


            // Read from the top-level response object, not from content, so a PersonalPriceList
            // nested inside content is not picked up here.
            JSONArray PersonalPriceList = jsonObject.optJSONArray("PersonalPriceList");
            if (PersonalPriceList != null && PersonalPriceList.length() > 0) {
                for (int i = 0; i < PersonalPriceList.length(); i++) {
                    JSONObject object = PersonalPriceList.optJSONObject(i);

                    // Only each entry's bidPrice is kept, as a plain string.
                    info.PersonalPriceList.add(object.optString("bidPrice"));
                }
            }
        } else {
            // On this path info stays null, so callers tell failure by the null result and read
            // TOAST for the message.
            TOAST = c.optString("Error");
        }

        return info;
    }

    /**
     * Both lists start empty, so a success with no entries yields empty lists, never null ones.
     */
    public static class Info {
        public String IsEnd;
        public String sTime;
        public List<PriceBean> PriceList = new ArrayList<>();
        public List<String> PersonalPriceList = new ArrayList<>();
    }

}
