/*
 * Holds an auction site ID and a NumType value for the InsertNum handler. With no parser override,
 * response handling comes entirely from BaseAsyPost.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

@KeyConfig(key = "AuctionSiteIn/InsertNum.ashx")
public class InsertNumJson extends BaseAsyPost {


    public String AuctionSiteID;
    public String NumType;

    public InsertNumJson(String AuctionSiteID,String NumType,
                       RequestListener requestListener) {
        super(requestListener);
        this.AuctionSiteID=AuctionSiteID;
        this.NumType=NumType;
    }

}
