/*
 * Bidding state of one item: price step, starting price, deposit, carousel images, bid flag and
 * timer values, all Strings except the image list.
 */
package com.belrivel.wuyuelou.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品
 */
public class CommodityBean {
    public String ComID;
    public String IncreaseRange;  //加价幅度
    public String StartingPrice;//起拍价
    public String RequiredMargin;//所需保证金
    public List<String> CarouselImg = new ArrayList<>();
    public String state;  //是否可出价
    public String sTime;  //倒计时时间
    public String zbTime;  //阶段性描述
    public String positionTime; //轮播多张图时间
}
