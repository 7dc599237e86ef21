/*
 * Plain record of one comment notice, linking the commenter to an item and a shop by their ids.
 * The display, read and auction-type flags are Strings that must be compared as text.
 */
package com.belrivel.wuyuelou.bean;

public class IndexPinglunBean {
    public String CommentInfoID;
    public String TypeID;
    public String UserName;
    public String nickName;
    public String headPo;
    public String userLv;
    public String nTime;
    public String ccContent;
    public String CommentID;
    public String ComImg;
    public String AucState;
    public String ComID;
    public String ShopID;
    public String isDisplay;//是否显示
    public String isRead;//是否阅读
    public String AuctionType;//是否为时时拍卖
}
