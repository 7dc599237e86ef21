/*
 * Submits one feedback entry to Conn.FEEDBACK: a problem, its description and up to four image
 * strings. The reply is mapped to "" on success or null on failure.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

@KeyConfig(key = Conn.FEEDBACK)
public class FeedBackJson extends BaseAsyPost {


	public String UserID;
	public String problem;
	public String problemDescription;
	/**
	 * Four separate image slots, taken by position in the constructor. An unused slot holds
	 * whatever the caller passes, including null.
	 */
	public String ImgBase1;
	public String ImgBase2;
	public String ImgBase3;
	public String ImgBase4;

	public FeedBackJson(String userID, String problem, String problemDescription, String imgBase1, String imgBase2, String imgBase3, String imgBase4, RequestListener listener) {
		super(listener);
		this.UserID = userID;
		this.problem = problem;
		this.problemDescription = problemDescription;
		this.ImgBase1 = imgBase1;
		this.ImgBase2 = imgBase2;
		this.ImgBase3 = imgBase3;
		this.ImgBase4 = imgBase4;
	}

	@Override protected Object parser(JSONObject object) {
		TOAST =  object.optJSONObject("content").optString("Error");
		return object.optString("state").equals("200") ? "" : null;
	}
}
