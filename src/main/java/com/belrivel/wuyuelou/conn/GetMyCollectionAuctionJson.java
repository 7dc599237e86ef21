/*
 * Turns a successful response into an Info holding one AuctionBean per element of the content
 * array, copying twelve string fields from each element. The constructor keeps the user ID and
 * page in public fields and passes the listener to BaseAsyPost. parser returns null unless state
 * reads "200"; otherwise it copies the content object's Error text into the inherited TOAST field.
 */
package com.belrivel.wuyuelou.conn;

import com.belrivel.wuyuelou.bean.AuctionBean;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.token.config.KeyConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@KeyConfig(key = "User/MyUser/GetMyCollectionAuctionSiteList.ashx")
public class GetMyCollectionAuctionJson extends BaseAsyPost<GetMyCollectionAuctionJson.Info> {

    public String UserID;

    public String page;

    /**
     * Stores both strings as given, with no checks, so null or empty values stay as they are in
     * the public fields.
     */
    public GetMyCollectionAuctionJson(String uid,String page,RequestListener<Info> requestListener) {
        super(requestListener);
        this.UserID=uid;
        this.page=page;
    }

    public static class Info {
        public List<AuctionBean> auctionBeen = new ArrayList<AuctionBean>();
    }

    @Override
    protected Info parser(JSONObject jsonObject) {
        Info info=null;
        // optString turns a non-string state into its text, so 200 sent as a number and "200" sent
        // as a string both take the success branch.
        if (jsonObject.optString("state").equals("200")){
            info=new Info();
            JSONArray content=jsonObject.optJSONArray("content");
            // optJSONArray gives null for a missing or non-array content; that case and an empty
            // array both return a non-null Info with an empty list.
            if (content!=null && content.length()>0){
                JSONObject temp;
                AuctionBean auctionBean;
                // Beans keep the array's order; a key missing from an element becomes an empty
                // string through optString rather than an exception.
                for (int a=0;a<content.length();a++){
                    temp=content.optJSONObject(a);
                    auctionBean=new AuctionBean();
                    auctionBean.AuctionSiteName=temp.optString("AuctionSiteName");
                    auctionBean.startTimeDay=temp.optString("startTimeDay");
                    auctionBean.startTimeHour=temp.optString("startTimeHour");
                    auctionBean.AuctionSiteImg=temp.optString("AuctionSiteImg");
                    auctionBean.crowdOnlookers=temp.optString("crowdOnlookers");
                    auctionBean.auctionType=temp.optString("auctionType");
                    auctionBean.Astate=temp.optString("Astate");
                    auctionBean.IsCollection=temp.optString("IsCollection");
                    auctionBean.CountCommodity=temp.optString("CountCommodity");
                    auctionBean.BidNumber=temp.optString("BidNumber");
                    auctionBean.AuctionSiteID=temp.optString("AuctionSiteID");
                    auctionBean.AucSiteIntr=temp.optString("AucSiteIntr");
                    info.auctionBeen.add(auctionBean);
                }
            }
        }else {
            // In this branch info stays null, so the only result is the message held in TOAST.
            TOAST=jsonObject.optJSONObject("content").optString("Error");
        }
        return info;
    }
}
