/*
 * One tracking step of a delivery: when it happened and where, both Strings.
 */
package com.belrivel.wuyuelou.bean;

/**
 * 物流
 */
public class LogisticsBean  {
    public String AcceptTime;
    public String AcceptStation;
}
