/*
 * Fetches one page of a user's shop commodities and maps each element of the content array to a
 * ProductCollectBean with eight string fields. The constructor sets the user ID and page in public
 * fields. A "200" state gives an Info whose list keeps the array order. Any other state gives
 * null, with content.Error in TOAST.
 */
package com.belrivel.wuyuelou.conn;

import com.belrivel.wuyuelou.bean.ProductCollectBean;
import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@KeyConfig(key = "wylApiTwo/UserShopList/GetComShopInfo.ashx")
public class GetComShopInfo extends BaseAsyPost<GetComShopInfo.Info> {

    public GetComShopInfo(String userID, String Page, RequestListener<Info> l) {
        super(l);
        UserID = userID;
        this.Page = Page;
    }

    public String UserID;
    public String Page;
    @Override
    protected Info parser(JSONObject jobj) {
        Info data = null;
        if (jobj.optString("state").equals("200")) {
            data = new Info();
            JSONArray array = jobj.optJSONArray("content");
            // An absent content array, or one of length zero, leaves the list empty but the Info
            // non-null.
            if(array !=null && array.length() > 0){
                for (int i = 0; i < array.length();i ++){
                    ProductCollectBean bean = new ProductCollectBean();
                    JSONObject obj = array.optJSONObject(i);
                    bean.ComChart = obj.optString("ComChart");
                    bean.ComPrice = obj.optString("ComPrice");
                    bean.ComID = obj.optString("ComID");
                    bean.ComName = obj.optString("ComName");
                    bean.ComViceName = obj.optString("ComViceName");
                    bean.TypeID = obj.optString("TypeID");
                    bean.OwnerUser = obj.optString("OwnerUser");
                    bean.ComState = obj.optString("ComState");
                    data.productCollectBeens.add(bean);
                }
            }
        }else {
            // On failure content must be an object holding Error, unlike the array expected on
            // success.
            TOAST = jobj.optJSONObject("content").optString("Error");
        }
        return data;
    }

    public class Info {
        public List<ProductCollectBean> productCollectBeens = new ArrayList<ProductCollectBean>();
    }
}
