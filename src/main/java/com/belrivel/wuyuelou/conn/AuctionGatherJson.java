/*
 * Holds an auction site ID and adds no parser of its own. Reply handling therefore falls to the
 * inherited BaseAsyPost parser, which checks the status key.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

@KeyConfig(key = "Gather/AuctionGather.ashx")
public class AuctionGatherJson extends BaseAsyPost {

    //拍场ID
    public String AuctionSiteID;



    public AuctionGatherJson(String AuctionSiteID,RequestListener listener) {
        super(listener);
        this.AuctionSiteID = AuctionSiteID;

    }

}
