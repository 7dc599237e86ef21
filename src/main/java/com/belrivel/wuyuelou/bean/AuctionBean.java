/*
 * Plain record of one auction site listing; counts, state and time until start are all Strings, so
 * callers must parse them before doing arithmetic or comparisons.
 */
package com.belrivel.wuyuelou.bean;

/**
 * 拍卖
 */
public class AuctionBean {
    public String AuctionSiteID;
    public String AuctionSiteName;
    public String AuctionSiteImg;
    public String AucSiteIntr;
    public String CountCommodity;
    public String BidNumber;
    public String crowdOnlookers;
    public String IsCollection; //是否收藏
    public String auctionType; //是否是时时拍卖
    public String Astate;  //拍卖状态
    public String startTimeDay;  //距开始天
    public String startTimeHour;  //距开始小时
}
