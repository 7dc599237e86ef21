/*
 * Requests replies to a user's commodity comments and turns the content array into
 * IndexPinglunBean objects collected in Info.list. A "200" state returns an Info, with an empty
 * list when the array is absent or empty. Another state returns null after putting the content's
 * Error text into TOAST. It uses the same bean type as GetReplyUser but fills it from a different
 * key set.
 */
package com.belrivel.wuyuelou.conn;

import com.belrivel.wuyuelou.bean.IndexPinglunBean;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.token.config.KeyConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Describe：商品评论回复我的
 */

@KeyConfig(key = "wylApiTwo/IndexNews/GetReplyUserCom.ashx")
public class GetReplyUserCom extends BaseAsyPost<GetReplyUserCom.Info> {

    public String UserID;

    public GetReplyUserCom(String userId,RequestListener<Info> requestListener) {
        super(requestListener);
        this.UserID = userId;
    }

    @Override
    protected GetReplyUserCom.Info parser(JSONObject object) {
        GetReplyUserCom.Info bean = null;

        if (object.optString("state").equals("200")) {
            bean = new GetReplyUserCom.Info();

            JSONArray jsonArray = object.optJSONArray("content");
            if (jsonArray != null && jsonArray.length() >0){
                for (int i=0;i<jsonArray.length();i++){
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    IndexPinglunBean indexPinglunBean = new IndexPinglunBean();
                    // Missing keys become empty strings through optString, so callers can test
                    // these fields with equals without null checks.
                    indexPinglunBean.ComID = jsonObject.optString("ComID");
                    indexPinglunBean.ccContent = jsonObject.optString("ccContent");
                    indexPinglunBean.nTime = jsonObject.optString("nTime");
                    indexPinglunBean.CommentID = jsonObject.optString("CommentID");
                    indexPinglunBean.isRead = jsonObject.optString("isRead");
                    indexPinglunBean.isDisplay = jsonObject.optString("isDisplay");
                    indexPinglunBean.nickName = jsonObject.optString("nickName");
                    indexPinglunBean.headPo = jsonObject.optString("headPo");
                    indexPinglunBean.CommentInfoID = jsonObject.optString("CommentInfoID");
                    indexPinglunBean.ComImg = jsonObject.optString("ComImg");
                    indexPinglunBean.UserName = jsonObject.optString("UserName");
                    indexPinglunBean.userLv = jsonObject.optString("userLv");

                    // TypeID and ShopID are read here instead of AucState and AuctionType, so
                    // beans from this request leave those two auction fields at whatever
                    // IndexPinglunBean defaults them to.
                    indexPinglunBean.TypeID = jsonObject.optString("TypeID");
                    indexPinglunBean.ShopID = jsonObject.optString("ShopID");


                    bean.list.add(indexPinglunBean);
                }
            }

        } else {
            JSONObject c = object.optJSONObject("content");
            TOAST = c.optString("Error");
        }
        return bean;
    }

    //返回参数
    public static class Info {
        public List<IndexPinglunBean> list = new ArrayList<>();
    }
}
