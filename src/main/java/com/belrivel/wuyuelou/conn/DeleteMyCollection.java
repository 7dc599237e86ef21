package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.d;
import com.fenrilio.helper.request.b_2;

import org.json.JSONObject;

@d(a = Conn.DeleteMyCollection)
public class DeleteMyCollection extends BaseAsyPost {
	/**
	 * UserID	Int	用户ID
	 * ComID	Int	商品ID
	 */
	public String UserID;
	public String ComID;

	public DeleteMyCollection(String userID, String comID,b_2 listener) {
		super(listener);
		this.UserID =userID;
		this.ComID = comID;
	}

	@Override protected Object parser(JSONObject object) {
		TOAST =  object.optJSONObject("content").optString("Error");
		return object.optString("state").equals("200") ? "" : null;
	}
}
