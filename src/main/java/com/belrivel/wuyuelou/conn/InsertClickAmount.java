/*
 * Holds a user ID and commodity ID for the InsertClickAmount handler. It overrides no parser, so
 * the response is handled by BaseAsyPost alone.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

@KeyConfig(key = "wylApiTwo/UserShopList/InsertClickAmount.ashx")
public class InsertClickAmount extends BaseAsyPost {
    public String UserID;
    public String ComID;

    public InsertClickAmount(String UserID, String ComID, RequestListener requestListener) {
        super(requestListener);
        this.UserID = UserID;
        this.ComID = ComID;

    }
}
