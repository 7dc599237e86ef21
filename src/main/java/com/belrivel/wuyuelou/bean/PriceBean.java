/*
 * Pairs a bid price with the bidder's user name, both Strings.
 */
package com.belrivel.wuyuelou.bean;

public class PriceBean {
    public String bidPrice;
    public String AuctionSiteUserName;
}
