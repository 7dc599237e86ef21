/*
 * Unfollows a shop for a user through Conn.DeleteShopFollow, with the reply reduced to "" or null.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

@KeyConfig(key = Conn.DeleteShopFollow)
public class DeleteShopFollow extends BaseAsyPost {
	/**
	 * UserID	Int	用户ID
	 * ShopID	Int	店铺ID
	 */

	public String UserID;
	public String ShopID;

	public DeleteShopFollow(String userID, String shopID,RequestListener listener) {
		super(listener);
		this.UserID = userID;
		this.ShopID =shopID;
	}

	@Override protected Object parser(JSONObject object) {
		TOAST =  object.optJSONObject("content").optString("Error");
		// For example, a reply with state "500" and Error "x" sets TOAST to "x" and yields null,
		// while state "200" yields "".
		return object.optString("state").equals("200") ? "" : null;
	}
}
