/*
 * Fetches one page of a user's transaction log. On state "200", parser reads content as an array
 * and adds one TransactionDetailsBean per element to Info's list. On other states it reads content
 * as an object, sets TOAST from its Error text and returns null.
 */
package com.belrivel.wuyuelou.conn;

import com.belrivel.wuyuelou.bean.TransactionDetailsBean;
import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

//交易记录
@KeyConfig(key = "User/GetTransactionLog.ashx")
public class TransactionRecordJson extends BaseAsyPost<TransactionRecordJson.Info>{

    public String page;
    public String UserID;

    public TransactionRecordJson(String UserID,String page, RequestListener<Info> listener) {
        super(listener);
        this.page = page;
        this.UserID = UserID;
    }

    @Override
    protected Info parser(JSONObject jObject) {

        Info info = null;

        if (jObject.optString("state").equals("200")){
            info = new Info();

            // On success content is read as an array, while the failure branch reads it as an
            // object, so the two states expect different reply shapes.
            JSONArray array = jObject.optJSONArray("content");   //普通数组

            if (array != null && array.length()>0){

                for (int i = 0; i < array.length(); i++) {

                    TransactionDetailsBean bean = new TransactionDetailsBean();
                    // Each element must be an object; a non-object item yields null here, and the
                    // next lines then throw NullPointerException.
                    JSONObject object = array.optJSONObject(i);   //  对象

                    bean.operation = object.optString("operation");
                    bean.nMoney = object.optString("nMoney");
                    bean.nTime = object.optString("nTime");
                    bean.whereabouts = object.optString("whereabouts");
                    bean.source = object.optString("source");
                    bean.remarks = object.optString("remarks");
                    // Beans keep array order: a content of three records gives a list of three,
                    // with the first record at index 0.
                    info.transactionDetailsBeen.add(bean);

                }
            }
        }else {
            JSONObject object = jObject.optJSONObject("content");
            TOAST = object.optString("Error");

        }

        return info;
    }



    public static class  Info{
        public List<TransactionDetailsBean> transactionDetailsBeen = new ArrayList<>();
    }


}
