/*
 * Loads one page of a shop's records of amounts awaiting credit. Each object in the content array
 * becomes a RecordeBean holding nickname, price, order ID and time. A "200" state gives an Info
 * whose list may be empty; other states put the Error text in TOAST and give null.
 */
package com.belrivel.wuyuelou.conn;

import com.belrivel.wuyuelou.bean.RecordeBean;
import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@KeyConfig(key = "wylApiTwo/AccountMoney/AmountToBeCredited.ashx")
public class AmountToBeCredited extends BaseAsyPost<AmountToBeCredited.Info> {

    //商铺ID 商铺的唯一标识
    public String ShopID;
    //分页页码
    public String page;

    public AmountToBeCredited(String ShopID, String page, RequestListener<Info> listener) {
        super(listener);
        this.ShopID = ShopID;
        this.page = page;
    }

    @Override
    protected Info parser(JSONObject obj) {
        Info info = null;
        if (obj.optString("state").equals("200")) {
            info = new Info();
            JSONArray jar = obj.optJSONArray("content");
            // A content array of two objects gives two beans in the same order. A missing or empty
            // array leaves recordeBeens empty rather than null.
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
        }else {
            JSONObject content = obj.optJSONObject("content");
            TOAST = content.optString("Error");
        }
        return info;
    }

    /**
     * Info is a non-static inner class, so each instance needs an enclosing AmountToBeCredited
     * object, which parser supplies implicitly when it calls new Info().
     */
    public class Info {
        //记录列表
        public List<RecordeBean> recordeBeens = new ArrayList<>();
    }
}
