package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.d;
import com.fenrilio.helper.request.b_2;

import org.json.JSONObject;

@d(a = Conn.DeleteShopFollow)
public class DeleteShopFollow extends BaseAsyPost {
	/**
	 * UserID	Int	用户ID
	 * ShopID	Int	店铺ID
	 */

	public String UserID;
	public String ShopID;

	public DeleteShopFollow(String userID, String shopID,b_2 listener) {
		super(listener);
		this.UserID = userID;
		this.ShopID =shopID;
	}

	@Override protected Object parser(JSONObject object) {
		TOAST =  object.optJSONObject("content").optString("Error");
		return object.optString("state").equals("200") ? "" : null;
	}
}
