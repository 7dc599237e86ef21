/*
 * Loads one page of buyer reviews for a shop, keyed by user, shop and page. parser reads content
 * once. On state "200" it walks the BuyersReview array, copying seventeen string fields of each
 * review plus its CarouselFigure strings into a BadyEvaluationBean. Any other state sets TOAST
 * from Error and returns null.
 */
package com.belrivel.wuyuelou.conn;

import com.belrivel.wuyuelou.bean.BadyEvaluationBean;
import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@KeyConfig(key = "wylApiTwo/UserShopList/GetWholeComment.ashx")
public class GetWholeComment extends BaseAsyPost<GetWholeComment.Info> {
    public String UserID;
    public String ShopID;
    public String Page;
    public GetWholeComment(String UserID,String ShopID,String Page, RequestListener<Info> requestListener) {
        super(requestListener);
        this.UserID=UserID;
        this.ShopID=ShopID;
        this.Page=Page;
    }

    @Override
    protected Info parser(JSONObject j) {
        Info info = null;
        // Fetched once before the state test because the reviews and the Error text both sit under
        // content.
        JSONObject obj = j.optJSONObject("content");
        if (j.optString("state").equals("200")) {
            info = new Info();
            // The reviews are nested one level down, in content.BuyersReview. If that key is
            // missing the list stays empty, but Info is still returned.
            JSONArray arr=obj.optJSONArray("BuyersReview");
            if(arr!=null&&arr.length()>0){
                for(int i=0;i<arr.length();i++){
                    JSONObject objs=arr.optJSONObject(i);
                    BadyEvaluationBean bean=new BadyEvaluationBean();
                    bean.ComID=objs.optString("ComID");
                    bean.UserID=objs.optString("UserID");
                    bean.TypeID=objs.optString("TypeID");
                    bean.headPo=objs.optString("headPo");
                    bean.nickName=objs.optString("nickName");
                    bean.StarRating=objs.optString("StarRating");
                    bean.CcContent=objs.optString("CcContent");
                    bean.nTime=objs.optString("nTime");
                    bean.isHuiFu=objs.optString("isHuiFu");
                    // CcContentHui and nTimeHui are read for every review, whatever isHuiFu holds.
                    // They come back as "" when the server omits them.
                    bean.CcContentHui=objs.optString("CcContentHui");
                    bean.nTimeHui=objs.optString("nTimeHui");
                    bean.ComChart=objs.optString("ComChart");
                    bean.ComName=objs.optString("ComName");
                    bean.ComViceName=objs.optString("ComViceName");
                    bean.ComPrice=objs.optString("ComPrice");
                    bean.UserLv=objs.optString("UserLv");
                    bean.EvaluateID=objs.optString("EvaluateID");
                    // Each element of CarouselFigure is appended as a string in server order. A
                    // missing array leaves the bean's list as it was constructed.
                    JSONArray arr1=objs.optJSONArray("CarouselFigure");
                    if(arr1!=null&&arr1.length()>0){
                        // The index is named j1 because j already names the response object.
                        for(int j1=0;j1<arr1.length();j1++){
                            bean.CarouselFigure.add(arr1.optString(j1));
                        }
                    }
                    info.badyEvaluationBeens.add(bean);
                }
            }

        } else {
            TOAST=obj.optString("Error");
        }
        return info;
    }

    public class Info {
        public List<BadyEvaluationBean> badyEvaluationBeens = new ArrayList<>();

    }
}
