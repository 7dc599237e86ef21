/*
 * Sends a user name and a new password to Conn.FORGETPASSWORD. The request itself carries no
 * verification code and no old password.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

@KeyConfig(key = Conn.FORGETPASSWORD)
public class ForgetPasswordJson extends BaseAsyPost {

	public String UserName;
	public String NewPassWord;

	public ForgetPasswordJson(String userName, String newPassWord, RequestListener listener) {
		super(listener);
		this.UserName = userName;
		this.NewPassWord = newPassWord;
	}

	@Override protected Object parser(JSONObject object) {
		// Yields "" when state is "200" and null otherwise, with TOAST taken from content.Error in
		// both cases.
		TOAST =  object.optJSONObject("content").optString("Error");
		return object.optString("state").equals("200") ? "" : null;
	}
}
