/*
 * Request object for the user-registration endpoint, holding the user name, password, WeChat
 * token, nickname and head photo. parser always copies content's Error into TOAST. On state "200"
 * it also returns an Info holding that same Error string; otherwise it returns null.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

@KeyConfig(key = "User/UserRegister.ashx")
public class RegistJson extends BaseAsyPost<RegistJson.Info> {

	@Override
	protected Info parser(JSONObject jObj) {
		Info info = null;
		
		JSONObject content = jObj.optJSONObject("content");
		
		// Set before the state check, so success and failure both put the server message in TOAST.
		TOAST = content.optString("Error");

		String state = jObj.optString("state");
		if (state.equals("200")) {
			info = new Info();
			// Same value as TOAST, kept in the returned object so the listener can read it.
			info.Error = content.optString("Error");
		}
		return info;
	}

	public RegistJson(String UserName, String PassWord,String weChatToken,String nickName,String headPo, RequestListener<Info> listener) {
		super(listener);
		this.UserName = UserName;
		this.PassWord = PassWord;
		this.weChatToken = weChatToken;
		this.nickName = nickName;
		this.headPo = headPo;

	}

	public String UserName;
	public String PassWord;
	public String weChatToken;
	public String nickName;
	public String headPo;

	public static class Info {
		public String Error;
	}
}
