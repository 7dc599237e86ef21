/*
 * One collected item as listed: picture, names, price, owner, type and state, all Strings.
 */
package com.belrivel.wuyuelou.bean;

public class ProductCollectBean {

    public String ComChart;
    public String ComName;
    public String ComViceName;
    public String ComPrice;
    public String OwnerUser;
    public String TypeID;
    public String ComState;  // 商品状态
    public String ComID;
}
