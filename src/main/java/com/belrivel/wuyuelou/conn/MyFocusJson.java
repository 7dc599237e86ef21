/*
 * Fetches the users that the given user follows, with the same reply shape as the fan list. On
 * state "200" each element of the content array becomes an AttentionBean, in server order.
 * Otherwise TOAST takes content's Error and null is returned.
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
 * 我的关注列表
 */
@KeyConfig(key = "User/GetFollowList.ashx")
public class MyFocusJson extends BaseAsyPost<MyFocusJson.Info> {

    public String UserID;

    public MyFocusJson(String userID, RequestListener<Info> requestListener) {
        super(requestListener);

        UserID = userID;
    }

    @Override
    protected Info parser(JSONObject jsonObject) {
        Info info = null;
        if (jsonObject.optString("state").equals("200")) {
            info = new Info();
            JSONArray list = jsonObject.optJSONArray("content");
            if (list != null && list.length() > 0) {
                for (int i = 0; i < list.length(); i++) {
                    JSONObject object = list.optJSONObject(i);

                    AttentionBean product = new AttentionBean();
                    product.nickName = object.optString("nickName");
                    // Here the server key matches the bean field directly, unlike the fan list,
                    // which maps fansUserID into it.
                    product.followUserID = object.optString("followUserID");
                    product.headPo = object.optString("headPo");
                    // Only five bean fields are set; Isfollow, isDisplay, nTime and Brief keep
                    // whatever AttentionBean starts them with.
                    product.userLv = object.optString("userLv");
                    product.UserName = object.optString("UserName");


                    info.list.add(product);
                }
            }

        } else {
            JSONObject c = jsonObject.optJSONObject("content");
            TOAST = c.optString("Error");
        }

        return info;
    }

    public static class Info {

        /**
         * Empty when content has no array, so a success with no follows gives an empty list.
         */
        public List<AttentionBean> list = new ArrayList<>();
    }

}
