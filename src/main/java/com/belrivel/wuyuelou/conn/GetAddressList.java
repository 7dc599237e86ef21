/*
 * Fetches a user's address list from the endpoint under Conn.GetAddressList and turns each JSON
 * entry into an AddressManagementBean. On state "200", parser() returns an Info that wraps the
 * beans; otherwise it returns null and leaves the server's error text in TOAST.
 */
package com.belrivel.wuyuelou.conn;

import com.belrivel.wuyuelou.bean.AddressManagementBean;
import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@KeyConfig(key = Conn.GetAddressList)
public class GetAddressList extends BaseAsyPost<GetAddressList.Info> {
	public String UserID;//用户ID

	public GetAddressList(String userID, RequestListener<Info> listener) {
		super(listener);
		this.UserID=userID;
	}

	@Override protected Info parser(JSONObject object) {
		Info info=null;
		if (object.optString("state").equals("200")) {
			info = new Info();
			JSONArray array = object.optJSONArray("content");

			// A missing or empty content array still yields a non-null Info with an empty list, so
			// callers can tell "no addresses" apart from failure.
			if (array != null && array.length() > 0) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject json = array.optJSONObject(i);
					AddressManagementBean bean = new AddressManagementBean();
					// optString turns any absent key into "", so bean fields are never null.
					// isDefault is kept as the raw string the server sends.
					bean.UniqueIden= json.optString("UniqueIden");
					bean.consignee=json.optString("consignee");
					bean.detailedAddress=json.optString("detailedAddress");
					bean.isDefault=json.optString("isDefault");
					bean.contactNumber=json.optString("contactNumber");
					bean.zipCode=json.optString("zipCode");

					bean.region=json.optString("region");
					info.list.add(bean);
				}
			}
		} else {
			TOAST = object.optJSONObject("content").optString("Error");
		}
		return info;
	}

	public static class  Info{
		public List<AddressManagementBean> list =new ArrayList<>();
	}
}
