/*
 * Plain record of one auction item, with prices, counts, state, flags and times until start all
 * held as Strings. These must be parsed before they are compared or added, for example
 * startingPrice against transactionPrice.
 */
package com.belrivel.wuyuelou.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 拍卖商品
 */
public class AuctionProductBean {
    public String comID;
    public String comName;
    public String comViceName;
    public String comImg;
    public String AuctionType; //是否是时时拍卖
    /**
     * Starts as an empty list, so it never reads as null unless something assigns null to it.
     */
    public List<String> GiveThumbsUpList = new ArrayList<>();
    public String GiveThumbsUpNum; //点赞数
    public String IsGiveThumbsUp;  //是否点赞
    public String crowdOnlookers;  //吃瓜群众数
    public String bidNumber;  //竞拍人数
    public String startingPrice;  //起拍价
    public String marketValPrice;  //市场价
    public String transactionPrice; //成交价
    public String IsDisplay; //是否显示
    public String statex;
    public String zTime;
    public String sTime;
    public String productProfile; //商品简介
    public String Astate;  //拍品状态
    public String startTimeDay;  //距开始天
    public String startTimeHour;  //距开始小时
}
