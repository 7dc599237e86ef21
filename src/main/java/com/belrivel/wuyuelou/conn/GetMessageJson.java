/*
 * Fetches a user's messages and maps each element of the content array to a MessageBean with six
 * string fields. On state "200" the list keeps the array order and is empty when the array is
 * missing. On any other state the result is null and content.Error becomes TOAST.
 */
package com.belrivel.wuyuelou.conn;

import com.belrivel.wuyuelou.bean.MessageBean;
import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@KeyConfig(key = "User/MyNews/GetMyNews.ashx")
public class GetMessageJson extends BaseAsyPost<GetMessageJson.Info>{

    public GetMessageJson(String UserID, RequestListener<Info> l) {
        super(l);
        this.UserID = UserID;
    }

    public String UserID;

    @Override
    protected Info parser(JSONObject jobj) {
        Info data = null;
        if(jobj.optString("state").equals("200")) {
            data = new Info();
            JSONArray array = jobj.optJSONArray("content");
            if(array!= null && array.length() > 0){
                // Each pass builds a fresh bean, so no two entries in messageBeen share state.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.optJSONObject(i);
                    MessageBean bean = new MessageBean();
                    bean.NewsID = obj.optString("NewsID");
                    bean.NewsType = obj.optString("NewsType");
                    bean.NewsContentsInfo = obj.optString("NewsContentsInfo");
                    bean.nTime = obj.optString("nTime");
                    bean.isRead = obj.optString("isRead");
                    bean.headPo = obj.optString("headPo");
                    data.messageBeen.add(bean);
                }
            }
        }else {
            // The failure response is expected to hold an object in content, where a successful
            // one holds an array.
            TOAST = jobj.optJSONObject("content").optString("Error");
        }
        return data;
    }

    public static class Info{
        public  List<MessageBean> messageBeen = new ArrayList<MessageBean>();
    }
}
