/*
 * Requests the replies addressed to a user and maps each element of the content array onto an
 * IndexPinglunBean. On a "200" state the parser returns an Info whose list holds one bean per
 * element in server order, and the list is empty if the array is missing or empty. On any other
 * state it returns null and stores the content's Error text in TOAST.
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
 * Describe：@回复我的网络请求
 */
@KeyConfig(key = "wylApiTwo/IndexNews/GetReplyUser.ashx")
public class GetReplyUser extends BaseAsyPost<GetReplyUser.Info> {

    public String UserID;

    public GetReplyUser(String userId,RequestListener<Info> requestListener) {
        super(requestListener);
        this.UserID = userId;
    }

    @Override
    protected GetReplyUser.Info parser(JSONObject object) {
        GetReplyUser.Info bean = null;

        // The state is compared as a string. A numeric 200 in the JSON still matches, because
        // optString converts it to "200", while any other value takes the failure branch.
        if (object.optString("state").equals("200")) {
            bean = new GetReplyUser.Info();

            JSONArray jsonArray = object.optJSONArray("content");
            if (jsonArray != null && jsonArray.length() >0){
                for (int i=0;i<jsonArray.length();i++){
                    JSONObject jsonObject = jsonArray.optJSONObject(i);

                    IndexPinglunBean indexPinglunBean = new IndexPinglunBean();
                    // Unlike the commodity-reply request, this one copies AucState and AuctionType
                    // and leaves TypeID and ShopID unset.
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
                    indexPinglunBean.AucState = jsonObject.optString("AucState");
                    indexPinglunBean.AuctionType = jsonObject.optString("AuctionType");

                    // Each array element produces one bean, and duplicates sent by the server are
                    // kept.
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
