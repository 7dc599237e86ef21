/*
 * Refreshes a commodity's thumbs-up data for a user. When state is "200", parser reads into Info
 * whether the user has given a thumbs-up, the count, and a list of strings. On any other state it
 * returns null and puts content's Error text in TOAST.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

//刷新
@KeyConfig(key = "AuctionSiteCommodity/GetGiveThumbsUpTopFive.ashx")
public class SingleRefreshJson extends BaseAsyPost<SingleRefreshJson.Info>{


    public String UserID;
    public String comID;


    public SingleRefreshJson(String userId,String comID, RequestListener<Info> listener) {
        super(listener);
        this.UserID = userId;
        this.comID = comID;
    }

    @Override
    protected Info parser(JSONObject jObject) {

        // The reply must hold content as an object; when optJSONObject finds none it returns null,
        // and the optString calls below then throw NullPointerException.
        JSONObject object =  jObject.optJSONObject("content");

        Info info = null;

        if (jObject.optString("state").equals("200")){

            info = new Info();

            info.IsGiveThumbsUp = object.optString("IsGiveThumbsUp");
            info.GiveThumbsUpNum = object.optString("GiveThumbsUpNum");

            JSONArray array = object.optJSONArray("GiveThumbsUpList");
            // A missing or empty GiveThumbsUpList leaves the list empty. For ["a","b"] the loop
            // adds two entries in array order, each through optString, so non-string items are
            // stored as text.
            if (array != null && array.length()>0){
                for (int i = 0;i<array.length();i++){
                    info.GiveThumbsUpList.add(array.optString(i));
                }
            }
        }else {
            TOAST = object.optString("Error");
        }

        return info;
    }


    public static class Info{
        public String IsGiveThumbsUp;
        public String GiveThumbsUpNum;
        public List<String> GiveThumbsUpList = new ArrayList<>();
    }


}
