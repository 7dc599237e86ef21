/*
 * One item as seen by its shop, with price, description, state and owner; ReasonsRejection holds
 * the reason text that goes with the state.
 */
package com.belrivel.wuyuelou.bean;

/**
 * 店铺商品
 */
public class ShopCommodityBean {
    public String ComID;
    public String ComName;
    public String ComViceName;
    public String ComPrice;
    public String ComChart;
    public String nTime;
    public String ComDescribe; //商品介绍
    public String ComState; // 商品状态
    public String OwnerUser;
    public String ReasonsRejection;//原因
    public String TypeID;
}
