/*
 * Reports the end of bidding on one item to Conn.ENDCOMMODITY: the outcome, the auction site, the
 * final price and the Equipment code.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

@KeyConfig(key = Conn.ENDCOMMODITY)
public class EndCommodityJson extends BaseAsyPost {

	public String UserID;
	public String ComID;//	INT	商品ID
	public String State;//	INT	是否成交	0未成交 1成交
	public String AuctionSiteID;//	INT	拍卖场ID
	public String HighestPrice;//	money	最终报名价格
	public String Equipment;//	INT	1设备赞助、2用户成交

	public EndCommodityJson(String userID, String comID, String state, String auctionSiteID, String highestPrice, String equipment, RequestListener listener) {
		super(listener);
		this.UserID = userID;
		this.ComID = comID;
		this.State = state;
		this.AuctionSiteID = auctionSiteID;
		this.HighestPrice = highestPrice;
		this.Equipment = equipment;
	}

	/**
	 * Ignores the reply completely and never sets TOAST, so the listener receives "" whatever
	 * state the server returns.
	 */
	@Override protected Object parser(JSONObject object) {
		return "";
	}
}
