/*
 * Fetches a user's saved addresses and maps each object of the reply's content array to an
 * AddressManagementBean in Info.list. On state "200" the result is an Info, whose list may be
 * empty. On any other state content is read as an object, its Error text goes to TOAST, and null
 * is returned.
 */
package com.belrivel.wuyuelou.conn;

import com.belrivel.wuyuelou.bean.AddressManagementBean;
import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@KeyConfig(key = "User/GetAddressList.ashx")
public class AddressJson extends BaseAsyPost<AddressJson.Info> {

    //用户ID 用户的唯一标识
    public String UserID;

    public AddressJson(String UserID, RequestListener<Info> listener) {
        super(listener);
        this.UserID = UserID;
    }

    @Override
    protected Info parser(JSONObject obj) {
        Info info =null;
        // On success content is expected as an array. On failure it is expected as an object, so
        // the two branches read the same key with different types.
        if (obj.optString("state").equals("200")) {
            info = new Info();
            JSONArray jar = obj.optJSONArray("content");
            // If content is absent or not an array, optJSONArray gives null and the list stays
            // empty, but an Info is still returned.
            if (jar != null && jar.length() > 0) {
                for (int i = 0; i < jar.length(); i++) {
                    JSONObject object = jar.optJSONObject(i);
                    AddressManagementBean bean = new AddressManagementBean();
                    // Keys missing from an entry become empty strings through optString; for
                    // example, an entry without zipCode gives bean.zipCode equal to "".
                    bean.UniqueIden = object.optString("UniqueIden");
                    bean.consignee = object.optString("consignee");
                    bean.detailedAddress = object.optString("detailedAddress");
                    bean.isDefault = object.optString("isDefault");
                    bean.contactNumber = object.optString("contactNumber");
                    bean.zipCode = object.optString("zipCode");
                    bean.region = object.optString("region");

                    info.list.add(bean);
                }
            }
        }else {
            JSONObject content = obj.optJSONObject("content");
            TOAST = content.optString("Error");
        }
        return info;
    }

    public static class Info {
        //地址列表
        public List<AddressManagementBean> list =new ArrayList<>();

    }
}
