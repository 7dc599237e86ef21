/*
 * Fetches one auction site's introduction and image for Conn.GETAUCTIONINFO. They are returned in
 * an Info on state "200", and null is returned otherwise.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

@KeyConfig(key = Conn.GETAUCTIONINFO)
public class GetAuctionInfoJson extends BaseAsyPost<GetAuctionInfoJson.Info> {

	public String AuctionSiteID;//	INT	拍卖场ID

	public GetAuctionInfoJson(String auctionSiteID, RequestListener<Info> listener) {
		super(listener);
		this.AuctionSiteID = auctionSiteID;
	}

	@Override protected Info parser(JSONObject object) {
		Info info = null;
		// content is read once, before the state check, and both branches use it, so it must be a
		// JSON object on success and failure alike.
		JSONObject content = object.optJSONObject("content");
		if (object.optString("state").equals("200")) {
			info = new Info();
			info.AucSiteIntr = content.optString("AucSiteIntr");
			info.AuctionSiteImg = content.optString("AuctionSiteImg");

		} else {
			// Unlike the delete requests, this class sets TOAST only on failure.
			TOAST = content.optString("Error");
		}
		return info;
	}

	public static class Info {

		public String AucSiteIntr;//	string	简介（富文本）
		public String AuctionSiteImg;//string	图片
	}
}
