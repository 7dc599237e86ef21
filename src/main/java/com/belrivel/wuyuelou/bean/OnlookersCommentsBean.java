/*
 * Onlooker comment with an optional reply, given by isHuiFu, its time and its text.
 */
package com.belrivel.wuyuelou.bean;

public class OnlookersCommentsBean {
    public String headPo;
    public String nickName;
    public String nTime;
    public String CcContent;
    public String isHuiFu;
    public String nTimeHui;
    public String CcContentHui;
}
