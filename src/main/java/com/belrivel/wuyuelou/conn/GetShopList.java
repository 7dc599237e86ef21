/*
 * Requests a page of shops for a user together with the TiaoJian value and builds a ShopBean for
 * each element of the reply's content array. With state "200" the parser returns an Info whose
 * list follows the array order and is empty when nothing came back. With any other state it
 * returns null and leaves the content's Error text in TOAST.
 */
package com.belrivel.wuyuelou.conn;

import com.belrivel.wuyuelou.bean.ShopBean;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.token.config.KeyConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Describe：获取店铺列表的网络请求
 */

@KeyConfig(key = "wylApiTwo/UserShopList/GetShopList.ashx")
public class GetShopList extends BaseAsyPost<GetShopList.Info> {

    public String UserID;
    public String Page;
    public String TiaoJian;

    public GetShopList(String UserID, String Page,String TiaoJian,RequestListener<Info> requestListener) {
        super(requestListener);
        this.UserID = UserID;
        this.Page = Page;
        this.TiaoJian = TiaoJian;
    }

    @Override
    protected GetShopList.Info parser(JSONObject object) {
        GetShopList.Info bean = null;

        if (object.optString("state").equals("200")) {
            bean = new Info();

            JSONArray jsonArray = object.optJSONArray("content");
             // The null and length checks let a missing content array or an empty page produce an
             // empty list instead of an exception.
             if (jsonArray != null && jsonArray.length() >0){
                 for (int i=0;i<jsonArray.length();i++){
                     JSONObject jsonObject = jsonArray.optJSONObject(i);
                     ShopBean shopBean = new ShopBean();
                     shopBean.srcName = jsonObject.optString("srcName");
                     shopBean.BackgroundImg = jsonObject.optString("BackgroundImg");
                     shopBean.ShopID = jsonObject.optString("ShopID");
                     shopBean.shopName = jsonObject.optString("shopName");
                     shopBean.shopLogo = jsonObject.optString("shopLogo");
                     bean.shopBeens.add(shopBean);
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
        public List<ShopBean> shopBeens = new ArrayList<>();
    }
}
