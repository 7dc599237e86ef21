/*
 * Plain record of one followed user, with every field a String, including the follow flag and
 * level.
 */
package com.belrivel.wuyuelou.bean;

/**
 * 关注
 */
public class AttentionBean {
    public String followUserID;
    public String UserName;
    public String nickName;
    public String Brief;
    public String headPo;
    public String userLv;
    public String Isfollow;
    public String isDisplay;
    public String nTime;
}
