package com.belrivel.wuyuelou.bean;

/**
 * nMoney is text, so income and expense totals need parsing first.
 */
public class TransactionDetailsBean {
    public String operation;  //操作类型
    public String nTime;   //时间
    public String remarks;   //备注
    public String source;   //来源
    public String whereabouts;  //去向
    public String nMoney;   //收支金额
}
