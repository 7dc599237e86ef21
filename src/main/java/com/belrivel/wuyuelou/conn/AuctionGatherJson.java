package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.d;
import com.fenrilio.helper.request.b_2;

/**
 * There is no parser override, so BaseAsyPost.parser applies. Because its successParser returns
 * null, the result is always null.
 */
@d(a = "Gather/AuctionGather.ashx")
public class AuctionGatherJson extends BaseAsyPost {

    //拍场ID
    public String AuctionSiteID;



    public AuctionGatherJson(String AuctionSiteID,b_2 listener) {
        super(listener);
        this.AuctionSiteID = AuctionSiteID;

    }

}
