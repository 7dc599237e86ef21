/*
 * Pairs a bidder name with that bid, both as Strings.
 */
package com.belrivel.wuyuelou.bean;

public class BidBean {
    public String name;
    public String chujia;//出价
}
