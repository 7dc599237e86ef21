/*
 * Posts a delete for one saved address, keyed to Conn.DELETEADDRESS. The constructor stores the
 * two ids, and parser() turns the reply into success or failure.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

@KeyConfig(key = Conn.DELETEADDRESS)
public class DeleteAddressJson extends BaseAsyPost {

	public String UserID;//	String	用户ID
	public String UniqueIden;//	String	唯一标识

	public DeleteAddressJson(String userID, String uniqueIden, RequestListener listener) {
		super(listener);
		this.UserID = userID;
		this.UniqueIden = uniqueIden;

	}

	@Override protected Object parser(JSONObject object) {
		TOAST =  object.optJSONObject("content").optString("Error");
		// Returns "" when state is "200" and null otherwise, so a null result marks failure.
		return object.optString("state").equals("200") ? "" : null;
	}
}
