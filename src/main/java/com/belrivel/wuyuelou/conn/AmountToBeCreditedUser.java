/*
 * Loads one page of a user's records of amounts awaiting credit. It maps each content array object
 * to a RecordeBean and returns an Info on state "200"; otherwise it sets TOAST from Error and
 * returns null.
 */
package com.belrivel.wuyuelou.conn;

import com.belrivel.wuyuelou.bean.RecordeBean;
import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@KeyConfig(key = "wylApiTwo/AccountMoney/AmountToBeCreditedUser.ashx")
public class AmountToBeCreditedUser extends BaseAsyPost<AmountToBeCreditedUser.Info> {

    //用户ID 用户的唯一标识
    public String UserID;

    //分页页码
    public String page;

    public AmountToBeCreditedUser(String UserID, String page, RequestListener<Info> listener) {
        super(listener);
        this.UserID = UserID;
        // page is kept as a string, so the caller passes the page number already formatted as
        // text.
        this.page = page;
    }

    @Override
    protected Info parser(JSONObject obj) {
        Info info = null;
        if (obj.optString("state").equals("200")) {
            info = new Info();
            JSONArray jar = obj.optJSONArray("content");
            // Entries are added in array order, so list index i matches position i on this page,
            // and keys missing from an entry read as empty strings.
            if (jar != null && jar.length() > 0) {
                for (int i = 0; i < jar.length(); i++) {
                    JSONObject object = jar.optJSONObject(i);
                    RecordeBean bean = new RecordeBean();
                    bean.NickName = object.optString("NickName");
                    bean.Price = object.optString("Price");
                    bean.OrderID = object.optString("OrderID");
                    bean.nTime = object.optString("nTime");
                    info.recordeBeens.add(bean);

                }
            }
        } else {
            JSONObject content = obj.optJSONObject("content");
            TOAST = content.optString("Error");
        }

        return info;
    }

    /**
     * As a non-static inner class, Info can only be built with an enclosing request instance,
     * which parser provides.
     */
    public class Info {
        //记录列表
        public List<RecordeBean> recordeBeens = new ArrayList<>();
    }
}
