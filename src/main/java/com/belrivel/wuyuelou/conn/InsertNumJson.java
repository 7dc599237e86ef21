package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.d;
import com.fenrilio.helper.request.b_2;

/**
 * No parser override, so the reply is handled by BaseAsyPost's parser. Both inputs are plain
 * strings.
 */
@d(a = "AuctionSiteIn/InsertNum.ashx")
public class InsertNumJson extends BaseAsyPost {


    public String AuctionSiteID;
    public String NumType;

    public InsertNumJson(String AuctionSiteID,String NumType,
                       b_2 requestListener) {
        super(requestListener);
        this.AuctionSiteID=AuctionSiteID;
        this.NumType=NumType;
    }

}
