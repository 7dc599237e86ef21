/*
 * Plain record of one comment and the user who wrote it, plus the name and avatar of the user it
 * replies to.
 */
package com.belrivel.wuyuelou.bean;

public class CommentBean {
    public String CommentID;
    public String UserID;
    public String nickName;
    public String UserName;
    public String headPo;
    public String userLv;
    public String ccContent;
    public String nTime;
    public String HuiFuWeiZhi; //是否回复
    public String nickNameHuiFu;
    public String headPoHuiFu;
}
