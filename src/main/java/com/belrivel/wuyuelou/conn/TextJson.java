/*
 * Keeps an ImgBase string and treats any reply as success: parser copies the raw state value into
 * TOAST and always returns an empty string, never null.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

@KeyConfig(key = "ceshi/ceshi.ashx")
public class TextJson extends BaseAsyPost{


    public String ImgBase;


    public TextJson(String ImgBase, RequestListener listener) {
        super(listener);
        this.ImgBase = ImgBase;
    }

    @Override
    protected Object parser(JSONObject jObject) {

        TOAST = jObject.optString("state");

        return "";
    }
}
