/*
 * Review of a shop item with its rating, pictures and optional seller reply, followed by the
 * reviewed item's picture, price and names.
 */
package com.belrivel.wuyuelou.bean;

import java.util.ArrayList;
import java.util.List;

public class ShopCommodityCommentBean {
    public String CcContent;//评价内容
    public String StarRating;//评分
    public String headPo;
    public String nickName;
    public String nTime;
    public List<String> CarouselFigure = new ArrayList<>();
    public String isHuiFu;
    public String nTimeHui;
    public String CcContentHui;
    public String ComChart;
    public String ComPrice;
    public String ComViceName;
    public String ComName;
}
