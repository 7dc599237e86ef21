/*
 * Fetches one page of a shop account's money log for a user and turns each entry of the response's
 * content array into a TotalSalesBean. The constructor only stores the user ID and page string.
 * parser checks the state field: on "200" it builds an Info holding the list, otherwise it puts
 * the server's Error text into TOAST and returns null.
 */
package com.belrivel.wuyuelou.conn;

import com.belrivel.wuyuelou.bean.TotalSalesBean;
import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 店铺账户流水
 */
@KeyConfig(key = "wylApiTwo/AccountMoney/GetUserShopAccountMoneyLog.ashx")
public class GetUserShopAccountMoneyLog extends BaseAsyPost<GetUserShopAccountMoneyLog.Info> {
    public String UserID;
    public String page;

    public GetUserShopAccountMoneyLog(String UserID,String page, RequestListener<Info> requestListener) {
        super(requestListener);
        this.UserID=UserID;
        this.page=page;
    }

    @Override
    protected Info parser(JSONObject t) {
        Info info = null;
        // On success content is an array of log entries, but on failure it is an object carrying
        // Error, so each branch fetches content in its own form.
        if (t.optString("state").equals("200")) {
            info = new Info();
            JSONArray arr = t.optJSONArray("content");
            // A missing content array makes arr null. That case, like an empty array, still
            // returns a non-null Info with an empty list.
            if (arr != null && arr.length() > 0) {
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject obj = arr.optJSONObject(i);
                    TotalSalesBean bean = new TotalSalesBean();
                    bean.operation = obj.optString("operation");
                    bean.nMoney = obj.optString("nMoney");
                    bean.nTime = obj.optString("nTime");
                    bean.whereabouts = obj.optString("whereabouts");
                    bean.source = obj.optString("source");
                    bean.remarks = obj.optString("remarks");
                    bean.operationstr = obj.optString("operationstr");
                    info.totalSalesBeens.add(bean);

                }
            }
        } else {
            JSONObject obj = t.optJSONObject("content");
            TOAST=obj.optString("Error");
        }
        return info;
    }

    public class Info {
        public List<TotalSalesBean> totalSalesBeens = new ArrayList<>();

    }
}
