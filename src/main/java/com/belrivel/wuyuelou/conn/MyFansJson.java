/*
 * Fetches the users who follow the given user. On state "200" content is an array, and each
 * element becomes an AttentionBean added in server order. On any other state content is read as an
 * object instead, its Error text goes to TOAST, and null is returned.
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
 * 我的粉丝列表
 */
@KeyConfig(key = "User/GetFansList.ashx")
public class MyFansJson extends BaseAsyPost<MyFansJson.Info> {

    public String UserID;

    public MyFansJson(String userID, RequestListener<Info> requestListener) {
        super(requestListener);

        UserID = userID;
    }

    @Override
    protected Info parser(JSONObject jsonObject) {
        Info info = null;
        if (jsonObject.optString("state").equals("200")) {
            info = new Info();
            // If content is missing or not an array, optJSONArray gives null and the result is an
            // Info with an empty list.
            JSONArray list = jsonObject.optJSONArray("content");
            if (list != null && list.length() > 0) {
                for (int i = 0; i < list.length(); i++) {
                    JSONObject object = list.optJSONObject(i);

                    AttentionBean product = new AttentionBean();
                    product.nickName = object.optString("nickName");
                    // The fan's ID goes into followUserID, so one bean type serves both this list
                    // and the follow list, and code reading it must know which request filled it.
                    product.followUserID = object.optString("fansUserID");
                    product.headPo = object.optString("headPo");
                    // This list also fills Isfollow, isDisplay, nTime and Brief, which the
                    // follow-list request leaves unset.
                    product.Isfollow = object.optString("Isfollow");
                    product.userLv = object.optString("userLv");
                    product.UserName = object.optString("UserName");
                    product.isDisplay = object.optString("isDisplay");
                    product.nTime = object.optString("nTime");
                    product.Brief = object.optString("Brief");

                    info.list.add(product);
                }
            }

        } else {
            // Failure replies carry content as an object holding Error, unlike the array sent on
            // success.
            JSONObject c = jsonObject.optJSONObject("content");
            TOAST = c.optString("Error");
        }

        return info;
    }

    public static class Info {

        public List<AttentionBean> list = new ArrayList<>();
    }
}
