/*
 * Posts a user ID and a type ID and returns the hot search terms as a list of strings taken from
 * content.HotSearch. It returns null when the state is not "200".
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@KeyConfig(key = "wylApiTwo/UserShopList/GetHotSearchInfo.ashx")
public class GetHotSearchInfo extends BaseAsyPost<GetHotSearchInfo.Info> {
    public GetHotSearchInfo(String userID, String TypeID, RequestListener<Info> l) {
        super(l);
        this.UserID = userID;
        this.TypeID = TypeID;
    }

    public String UserID;
    public String TypeID;

    @Override
    protected Info parser(JSONObject jobj) {
        Info data = null;
        // content is an object in both branches: success reads the HotSearch array from it, and
        // failure reads Error.
        JSONObject obj =  jobj.optJSONObject("content");
        if (jobj.optString("state").equals("200")) {
            data = new Info();
            JSONArray array = obj.optJSONArray("HotSearch");
            if(array != null && array.length() > 0){
                for (int i = 0; i < array.length(); i++){
                    // optString turns each entry into text, so numbers in the array come back in
                    // their string form.
                    data.HotSearch.add(array.optString(i));
                }
            }
        } else {
            TOAST = obj.optString("Error");
        }
        return data;
    }

    public class Info {
        public List<String> HotSearch = new ArrayList<String>();
    }
}
