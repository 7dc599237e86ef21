/*
 * Requests Android version details with a GET that takes no parameters. On state "200" it returns
 * AndroidBBH and AndroidInstallAddress from the content object, and on any other state it returns
 * null.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

@KeyConfig(key = "wylApiTwo/BBH/GetBBH.ashx")
public class GetBBH extends BaseAsyGet<GetBBH.Info> {
	public GetBBH(RequestListener<Info> l) {
		super(l);
	}

	@Override
	protected Info parser(JSONObject jobj) {
		Info data = null;
		JSONObject obj = jobj.optJSONObject("content");
		if (jobj.optString("state").equals("200")) {
			data = new Info();
			data.AndroidBBH =  obj.optString("AndroidBBH");
			data.AndroidInstallAddress =  obj.optString("AndroidInstallAddress");

		}else {
			// Here Error is read from the top level of the response, not from content.
			TOAST = jobj.optString("Error");
		}
		return data;
	}

	public class Info {
		 public       String BBH;
		 public       String AndroidBBH;
		 public       String AndroidInstallAddress;
	}
}
