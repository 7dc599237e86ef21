/*
 * Plain record of one order; the price, state and refund flag are Strings that must be parsed or
 * compared as text.
 */
package com.belrivel.wuyuelou.bean;

/**
 * 订单
 */
public class OrderBean {
    public String orderID;
    public String ComID;
    public String TypeID;
    public String ShopID;
    public String CommodityIntr;
    public String transactionPrice; //商品金额
    public String orderState;
    public String isRefund;
    public String comName;
    public String comImg;
}
