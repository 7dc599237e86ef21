/*
 * Fetches the list of users who liked a commodity, sending the UserID and ComID, and maps each
 * content entry to an AttentionBean. On "200" content is read as an array. Otherwise it is read as
 * an object whose Error goes to TOAST, and null is returned.
 */
package com.belrivel.wuyuelou.conn;

import com.belrivel.wuyuelou.bean.AttentionBean;
import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商品点赞列表
 */
@KeyConfig(key = "Commodity/GetGiveThumbsUpList.ashx")
public class GetZanListJson extends BaseAsyPost<GetZanListJson.Info> {

    public String UserID;
    public String ComID;

    public GetZanListJson(String UserID, String ComID, RequestListener<Info> requestListener) {
        super(requestListener);
        this.UserID = UserID;
        this.ComID = ComID;
    }

    @Override
    protected Info parser(JSONObject t) {
        Info info = null;
        if (t.optString("state").equals("200")) {
            info = new Info();
            // Despite the name obj, this is the content array. The failure branch re-reads content
            // as an object instead.
            JSONArray obj = t.optJSONArray("content");
            if (obj != null && obj.length() > 0) {
                for (int i = 0; i < obj.length(); i++) {
                    JSONObject o = obj.optJSONObject(i);
                    AttentionBean bean = new AttentionBean();
                    bean.nickName = o.optString("nickName");
                    // The entry's UserID is stored in followUserID, not in a field named UserID,
                    // so code reading the bean finds the listed user's ID there.
                    bean.followUserID = o.optString("UserID");
                    bean.headPo = o.optString("headPo");
                    bean.Isfollow = o.optString("Isfollow");
                    bean.userLv = o.optString("userLv");
                    bean.UserName= o.optString("UserName");
                    info.list.add(bean);
                }

            }
        } else {
            JSONObject obj = t.optJSONObject("content");
            TOAST = obj.optString("Error");
        }
        return info;
    }

    /**
     * Info is static, so it can be created without an outer instance, unlike the inner Info of
     * GetUserShopMain.
     */
    public static class Info {
        public List<AttentionBean> list = new ArrayList<>();

    }
}
