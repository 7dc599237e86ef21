/*
 * Turns one page of onlooker comments into OnlookersCommentsBean records collected in an Info. The
 * constructor keeps the user ID, item ID and page in public fields and passes the listener to
 * BaseAsyPost. parser reads the OnlookersComments array nested inside the content object when
 * state reads "200"; otherwise it returns null and copies content's Error text into the inherited
 * TOAST field.
 */
package com.belrivel.wuyuelou.conn;

import com.belrivel.wuyuelou.bean.OnlookersCommentsBean;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.token.config.KeyConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@KeyConfig(key = "wylApiTwo/ComShopCommen/GetOnlookersComments.ashx")
public class GetOnlookersComments extends BaseAsyPost<GetOnlookersComments.Info> {

    public String UserID;
    public String ComID;
    public String Page;

    /**
     * Values are stored exactly as passed; nothing here checks the page string.
     */
    public GetOnlookersComments(String uid, String comId, String page, RequestListener<Info> requestListener) {
        super(requestListener);
        this.UserID = uid;
        this.ComID = comId;
        this.Page = page;
    }

    @Override
    protected Info parser(JSONObject jsonObject) {
        Info info = null;
        if (jsonObject.optString("state").equals("200")) {
            info = new Info();
            // Here content is an object wrapping the OnlookersComments array, not the array
            // itself; an absent or empty array gives an Info with an empty list.
            JSONArray comments = jsonObject.optJSONObject("content").optJSONArray("OnlookersComments");
            if (comments != null && comments.length() > 0) {
                JSONObject object;
                OnlookersCommentsBean commentsBean;
                // Seven string fields per comment, in array order; any missing key becomes an
                // empty string through optString.
                for (int i = 0; i < comments.length(); i++) {
                    object = comments.optJSONObject(i);
                    commentsBean = new OnlookersCommentsBean();
                    commentsBean.headPo = object.optString("headPo");
                    commentsBean.nickName = object.optString("nickName");
                    commentsBean.CcContent = object.optString("CcContent");
                    commentsBean.nTime = object.optString("nTime");
                    commentsBean.isHuiFu = object.optString("isHuiFu");
                    commentsBean.CcContentHui = object.optString("CcContentHui");
                    commentsBean.nTimeHui = object.optString("nTimeHui");
                    info.onlookersCommentsBeens.add(commentsBean);
                }
            }
        } else {
            // info is still null at this point, so the failure reaches the caller only through
            // TOAST.
            TOAST = jsonObject.optJSONObject("content").optString("Error");
        }
        return info;
    }

    /**
     * An inner class whose list starts empty, so a success with no comments yields an empty list
     * rather than null.
     */
    public class Info {
        public List<OnlookersCommentsBean> onlookersCommentsBeens = new ArrayList<OnlookersCommentsBean>();
    }
}
