/*
 * Request object for the verification-code endpoint, keyed by user name. On state "200", parser
 * returns an Info with identificationCode from content. Otherwise it sets TOAST from content's
 * Error and returns null.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

@KeyConfig(key = "User/GetVerificationCode.ashx")
public class SendCodeJson extends BaseAsyPost<SendCodeJson.Info> {

	@Override
	protected Info parser(JSONObject jObj) {
		Info info = null;
		
		JSONObject content = jObj.optJSONObject("content");
		
		String state = jObj.optString("state");
		// Content must be a JSON object in both branches, since it is read without a null check.
		if (state.equals("200")) {
			info = new Info();
			info.identificationCode = content.optString("identificationCode");
		} else {
			TOAST = content.optString("Error");
		}
		return info;
	}

	public SendCodeJson(String UserName, RequestListener<Info> listener) {
		super(listener);
		this.UserName = UserName;
	}

	public String UserName;

	public static class Info {
		public String identificationCode;
	}
}
