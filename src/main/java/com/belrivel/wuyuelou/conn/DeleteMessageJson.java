/*
 * Asks Conn.DELETEMESSAGE to remove one message for a user, and reports the result as "" on
 * success or null on failure.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

@KeyConfig(key = Conn.DELETEMESSAGE)
public class DeleteMessageJson extends BaseAsyPost {


	public String UserID;//用户ID
	public String NewsID;//消息的唯一标识

	public DeleteMessageJson(String userID, String newsID, RequestListener listener) {
		super(listener);
		this.UserID = userID;
		this.NewsID = newsID;
	}

	@Override protected Object parser(JSONObject object) {
		// TOAST is set before state is checked, so on success it holds "" whenever content has no
		// Error field.
		TOAST =  object.optJSONObject("content").optString("Error");
		return object.optString("state").equals("200") ? "" : null;
	}
}
