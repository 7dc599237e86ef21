package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.d;
import com.fenrilio.helper.request.b_2;

/**
 * No parser override here, so replies are handled by BaseAsyPost's own parser.
 */
@d(a = "wylApiTwo/UserShopList/InsertClickAmount.ashx")
public class InsertClickAmount extends BaseAsyPost {
    public String UserID;
    public String ComID;

    public InsertClickAmount(String UserID, String ComID, b_2 requestListener) {
        super(requestListener);
        this.UserID = UserID;
        this.ComID = ComID;

    }
}
