/*
 * Loads a user's withdrawal account data. On state "200", parser copies the real name and phone
 * number into Info and gathers the bankName array as strings. Otherwise it returns null and puts
 * content's Error in TOAST.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

// 提现账号数据
@KeyConfig(key = "User/Withdrawals/WithdrawalsLoad.ashx")
public class WithdrawDataJson extends BaseAsyPost<WithdrawDataJson.Info>{

    public String UserID;

    public WithdrawDataJson(String UserID,RequestListener<Info> listener) {
        super(listener);
        this.UserID = UserID;
    }

    @Override
    protected Info parser(JSONObject jObject) {

        JSONObject object = jObject.optJSONObject("content");

        Info info = null;

        if (jObject.optString("state").equals("200")){

            info = new Info();
            info.realName = object.optString("realName");
            info.phoneNumber = object.optString("phoneNumber");

            // bankName is read as a JSON array. When it is absent or empty the list stays empty;
            // ["x","y"] gives two entries in that order.
            JSONArray array = object.optJSONArray("bankName");

            if (array != null && array.length()>0){

                for (int i = 0; i < array.length(); i++) {

                    info.bankName.add(array.optString(i));
                }
            }


        }else {
            TOAST = object.optString("Error");
        }

        return info;
    }


    public static class Info{
        public String realName;
        public String phoneNumber;
        public List<String> bankName = new ArrayList<>();
    }
}
