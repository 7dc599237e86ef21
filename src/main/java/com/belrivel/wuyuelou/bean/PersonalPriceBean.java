/*
 * Holds a single bid price, kept as a String.
 */
package com.belrivel.wuyuelou.bean;

/**
 * 个人出价
 */
public class PersonalPriceBean {
    public String bidPrice;
}
