/*
 * One transaction record: order id, time, buyer nickname and price, all Strings.
 */
package com.belrivel.wuyuelou.bean;

public class RecordeBean {
    public String OrderID;
    public String nTime;
    public String NickName;
    public String Price;
}
