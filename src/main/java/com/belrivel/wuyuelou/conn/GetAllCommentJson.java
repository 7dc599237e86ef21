/*
 * Loads the comment list for one item, identified by ComID, from Conn.GETALLCOMMENT and maps each
 * entry into a CommentBean. On state "200", parser() returns an Info whose list follows the
 * server's order; otherwise it returns null and puts content.Error into TOAST.
 */
package com.belrivel.wuyuelou.conn;

import com.belrivel.wuyuelou.bean.CommentBean;
import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@KeyConfig(key = Conn.GETALLCOMMENT)
public class GetAllCommentJson extends BaseAsyPost<GetAllCommentJson.Info> {

	public String ComID;

	public GetAllCommentJson(String comID, RequestListener<Info> listener) {
		super(listener);
		this.ComID=comID;
	}

	@Override protected Info parser(JSONObject object) {
		Info info=null;
		if (object.optString("state").equals("200")) {
			info = new Info();
			JSONArray array = object.optJSONArray("content");

			// Missing or empty content gives an Info with an empty list, not null. For example,
			// content [] yields a list of size 0.
			if (array != null && array.length() > 0) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject json = array.optJSONObject(i);
					CommentBean bean = new CommentBean();
					bean.nickName= json.optString("nickName");
					bean.ccContent=json.optString("ccContent");
					bean.headPo=json.optString("headPo");
					bean.nTime=json.optString("nTime");
					bean.UserID=json.optString("UserID");
					bean.userLv=json.optString("userLv");
					bean.UserName=json.optString("UserName");
					// The HuiFu fields are copied like the others. Any key an entry lacks becomes
					// "", so a plain comment gets empty strings here rather than null.
					bean.headPoHuiFu=json.optString("headPoHuiFu");
					bean.nickNameHuiFu = json.optString("nickNameHuiFu");
					bean.HuiFuWeiZhi = json.optString("HuiFuWeiZhi");
					bean.CommentID=json.optString("CommentID");
					info.list.add(bean);
				}
			}
		} else {
			TOAST = object.optJSONObject("content").optString("Error");
		}
		return info;
	}

	public static class  Info{
		/**
		 * Created along with the Info, so list is never null on a returned Info.
		 */
		public List<CommentBean> list =new ArrayList<>();
	}

}
