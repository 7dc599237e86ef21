/*
 * Removes one item from a user's collection through Conn.DeleteMyCollection, returning "" on
 * success and null on failure.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

@KeyConfig(key = Conn.DeleteMyCollection)
public class DeleteMyCollection extends BaseAsyPost {
	/**
	 * UserID	Int	用户ID
	 * ComID	Int	商品ID
	 */
	public String UserID;
	public String ComID;

	public DeleteMyCollection(String userID, String comID,RequestListener listener) {
		super(listener);
		this.UserID =userID;
		this.ComID = comID;
	}

	@Override protected Object parser(JSONObject object) {
		// content must be a JSON object even on success, because its Error field is read before
		// the state check.
		TOAST =  object.optJSONObject("content").optString("Error");
		return object.optString("state").equals("200") ? "" : null;
	}
}
