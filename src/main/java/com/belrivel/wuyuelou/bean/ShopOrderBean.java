/*
 * Shop-side order record: the same fields as OrderBean plus a refund reason and a time, all kept
 * as Strings.
 */
package com.belrivel.wuyuelou.bean;

/**
 * 店铺订单
 */
public class ShopOrderBean {
    public String orderID;
    public String ComID;
    public String TypeID;
    public String ShopID;
    public String CommodityIntr; //商品简介
    public String transactionPrice; //商品金额
    public String orderState;
    public String isRefund;  //是否退款
    public String comName;
    public String comImg;
    public String RefundReason;
    public String nTime;
}
