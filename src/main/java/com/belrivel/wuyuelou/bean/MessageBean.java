/*
 * One message entry with its type and read flag kept as Strings.
 */
package com.belrivel.wuyuelou.bean;

public class MessageBean {
    public String NewsID;
    public String headPo;
    public String nTime;
    public String NewsContentsInfo;
    public String NewsType; //消息类型
    public String isRead;//是否阅读
}
