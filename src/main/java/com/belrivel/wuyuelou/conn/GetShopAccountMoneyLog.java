/*
 * Fetches one page of a shop's account money log and converts each entry of the content array into
 * a TotalSalesBean. On state "200" the parser returns an Info holding the entries in server order,
 * or an empty list when there are none. Otherwise it returns null and copies the content's Error
 * text into TOAST.
 */
package com.belrivel.wuyuelou.conn;

import com.belrivel.wuyuelou.bean.TotalSalesBean;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.token.config.KeyConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Describe：账户明细
 */

@KeyConfig(key = "wylApiTwo/AccountMoney/GetShopAccountMoneyLog.ashx")
public class GetShopAccountMoneyLog extends BaseAsyPost<GetShopAccountMoneyLog.Info> {

    public String ShopID;
    public String page;

    public GetShopAccountMoneyLog(String ShopID, String page,RequestListener<Info> requestListener) {
        super(requestListener);
        this.ShopID = ShopID;
        this.page = page;
    }

    @Override
    protected GetShopAccountMoneyLog.Info parser(JSONObject object) {
        GetShopAccountMoneyLog.Info bean = null;

        if (object.optString("state").equals("200")) {
            // Info is a non-static inner class here, so this creation is bound to the current
            // request object and cannot happen without one.
            bean = new Info();

            JSONArray jsonArray = object.optJSONArray("content");
            if (jsonArray!=null&&jsonArray.length()>0){
                for (int i=0;i<jsonArray.length();i++){
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    TotalSalesBean totalSalesBean = new TotalSalesBean();
                    // Each of the seven log fields is taken with optString, giving empty strings
                    // for absent keys.
                    totalSalesBean.operation = jsonObject.optString("operation");
                    totalSalesBean.nMoney = jsonObject.optString("nMoney");
                    totalSalesBean.nTime = jsonObject.optString("nTime");
                    totalSalesBean.whereabouts = jsonObject.optString("whereabouts");
                    totalSalesBean.source = jsonObject.optString("source");
                    totalSalesBean.remarks = jsonObject.optString("remarks");
                    totalSalesBean.operationstr = jsonObject.optString("operationstr");

                    bean.totalSalesBeens.add(totalSalesBean);
                }
            }

        } else {
            JSONObject c = object.optJSONObject("content");
            TOAST = c.optString("Error");
        }
        return bean;
    }

    //返回参数
    public class Info {
        public List<TotalSalesBean> totalSalesBeens = new ArrayList<>();
    }
}
