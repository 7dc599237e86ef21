/*
 * Fetches a page of fans for a shop, keyed by ShopID and FansIndex, and maps each content element
 * to an AttentionBean. On state "200" the list follows the array order. Otherwise the result is
 * null and content.Error goes to TOAST.
 */
package com.belrivel.wuyuelou.conn;

import com.belrivel.wuyuelou.bean.AttentionBean;
import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@KeyConfig(key = "wylApiTwo/IndexNews/GetFansList.ashx")
public class GetFansList extends BaseAsyPost<GetFansList.Info> {
	public GetFansList(String ShopID, String FansIndex, RequestListener<Info> l) {
		super(l);
		this.ShopID = ShopID;
		this.FansIndex = FansIndex;
	}

	public String ShopID;
	public String FansIndex;


	@Override
	protected Info parser(JSONObject jobj) {
		Info data = null;
		if (jobj.optString("state").equals("200")) {
			data = new Info();

			JSONArray array = jobj.optJSONArray("content");
			if(array!= null && array.length()>0){
				for (int i = 0; i < array.length(); i ++){
					JSONObject object = array.optJSONObject(i);
					AttentionBean bean = new AttentionBean();
					bean.nickName = object.optString("nickName");
					// The response key fansUserID is stored in followUserID, so in this list the
					// bean's follow field carries the fan's user ID.
					bean.followUserID = object.optString("fansUserID");
					bean.headPo = object.optString("headPo");
					bean.Isfollow = object.optString("Isfollow");
					bean.userLv = object.optString("userLv");
					bean.UserName = object.optString("UserName");
					bean.isDisplay = object.optString("isDisplay");
					bean.nTime = object.optString("nTime");
					bean.Brief = object.optString("Brief");

					data.list.add(bean);
				}

			}


		}else {
			// Failure responses carry an object in content, not the array used on success.
			TOAST = jobj.optJSONObject("content").optString("Error");
		}
		return data;
	}

	public static class Info {
		public List<AttentionBean> list = new ArrayList<AttentionBean>();
	}
}
