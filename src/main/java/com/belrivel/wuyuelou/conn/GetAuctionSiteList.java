/*
 * Fetches one page of auction sites for a user and turns the response into a list of AuctionBean.
 * The constructor stores the user ID, state and page in public fields. parser checks the top-level
 * state and, on "200", copies twelve string fields from each element of the content array into a
 * new bean. On any other state it returns null and puts content.Error in TOAST.
 */
package com.belrivel.wuyuelou.conn;

import com.belrivel.wuyuelou.bean.AuctionBean;
import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@KeyConfig(key = "Commodity/GetAuctionSiteList.ashx")
public class GetAuctionSiteList extends BaseAsyPost<GetAuctionSiteList.Info> {

    /**
     * Keeps the three arguments exactly as given, with no checks, so null or empty values go
     * straight into the fields.
     */
    public GetAuctionSiteList(String userID, String state, String page, RequestListener<Info> l) {
        super(l);
        UserID = userID;
        this.state = state;
        this.page = page;
    }

    public String UserID;
    public String state;
    public String page;

    @Override
    protected Info parser(JSONObject jobj) {
        // Stays null unless the state is exactly the string "200", so a null result tells the
        // caller the request failed.
        Info data = null;
        if (jobj.optString("state").equals("200")) {
            data = new Info();
            JSONArray array = jobj.optJSONArray("content");
            // A missing or empty content array still yields a non-null Info with an empty list;
            // for example, {"state":"200","content":[]} gives zero beans.
            if(array !=null && array.length() > 0){
                for (int i = 0; i < array.length();i ++){
                    JSONObject obj = array.optJSONObject(i);
                    AuctionBean bean = new AuctionBean();
                    bean.AuctionSiteName = obj.optString("AuctionSiteName");
                    bean.startTimeDay = obj.optString("startTimeDay");
                    bean.startTimeHour = obj.optString("startTimeHour");
                    bean.AuctionSiteImg = obj.optString("AuctionSiteImg");
                    bean.crowdOnlookers = obj.optString("crowdOnlookers");
                    bean.auctionType = obj.optString("auctionType");
                    bean.Astate = obj.optString("Astate");
                    bean.AucSiteIntr = obj.optString("AucSiteIntr");
                    bean.IsCollection = obj.optString("IsCollection");
                    bean.CountCommodity = obj.optString("CountCommodity");
                    bean.BidNumber = obj.optString("BidNumber");
                    bean.AuctionSiteID = obj.optString("AuctionSiteID");
                    data.auctionBeen.add(bean);
                }
            }
        }else {
            // On failure content is read as an object rather than an array, and its Error text
            // becomes the message.
            TOAST = jobj.optJSONObject("content").optString("Error");
        }
        return data;
    }


    public static class Info {
        public  List<AuctionBean> auctionBeen = new ArrayList<AuctionBean>();
    }

}
