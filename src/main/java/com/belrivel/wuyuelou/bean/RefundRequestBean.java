/*
 * Refund request record: the same order fields as OrderBean plus a refund reason and two time
 * fields, nTime and nTimeT, all kept as Strings.
 */
package com.belrivel.wuyuelou.bean;

/**
 * 退款审核
 */
public class RefundRequestBean {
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
    public String RefundReason; //退款原因
    public String  nTime;
    public String  nTimeT;
}
