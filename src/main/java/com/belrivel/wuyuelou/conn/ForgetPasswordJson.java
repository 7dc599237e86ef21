package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.d;
import com.fenrilio.helper.request.b_2;

import org.json.JSONObject;

@d(a = Conn.FORGETPASSWORD)
public class ForgetPasswordJson extends BaseAsyPost {

	public String UserName;
	public String NewPassWord;

	public ForgetPasswordJson(String userName, String newPassWord, b_2 listener) {
		super(listener);
		this.UserName = userName;
		this.NewPassWord = newPassWord;
	}

	@Override protected Object parser(JSONObject object) {
		TOAST =  object.optJSONObject("content").optString("Error");
		return object.optString("state").equals("200") ? "" : null;
	}
}
