/*
 * Request object that fetches a user's setup information. On state "200", parser returns an Info
 * whose MessagePus is the content string of that name. Otherwise it puts content's Error in TOAST
 * and returns null.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

@KeyConfig(key = "User/GetSetupInformation.ashx")
public class SettingJson extends BaseAsyPost<SettingJson.Info> {

	@Override
	protected Info parser(JSONObject jObj) {
		Info info = null;
		
		JSONObject content = jObj.optJSONObject("content");
		
		String state = jObj.optString("state");
		// MessagePus is kept as the raw string, and a missing key gives "".
		if (state.equals("200")) {
			info = new Info();
			info.MessagePus = content.optString("MessagePus");
		} else {
			TOAST = content.optString("Error");
		}
		return info;
	}

	public SettingJson(String UserID, RequestListener<Info> listener) {
		super(listener);
		this.UserID = UserID;
	}

	public String UserID;

	public static class Info {
		public String MessagePus;
	}
}
