package com.belrivel.wuyuelou.bean;

/**
 * One account entry: operation, time, remarks, source, destination, amount and operation text, all
 * Strings.
 */
public class TotalSalesBean {
    public String operation;
    public String nTime;
    public String remarks;
    public String source;
    public String whereabouts;  //去向
    public String nMoney;   //收支金额
    public String operationstr;
}
