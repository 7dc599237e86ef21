/*
 * Plain record of one item review together with the seller's reply and a summary of the reviewed
 * item. Rating, flags and price are Strings, and the reply fields matter only when isHuiFu marks a
 * reply.
 */
package com.belrivel.wuyuelou.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 宝贝评价
 */
public class BadyEvaluationBean {
    public String UserID;
    public String EvaluateID;
    public String nTime;
    public String BuyersReview; //实名与否
    /**
     * Starts as an empty list, so code that builds a review can add pictures without a null check.
     */
    public List<String> CarouselFigure = new ArrayList<>();
    public String CcContent;  //评论内容
    public String StarRating;  //评分
    public String ComID;
    public String TypeID;
    public String isHuiFu;  //是否回复
    public String nickName;
    public String headPo;
    public String UserLv;
    public String CcContentHui;  //回复内容
    public String nTimeHui;  //回复时间
    public String ComName;   //商品名
    public String ComViceName; //商品副标题
    public String ComChart; //商品图片
    public String ComPrice; //商品价格
}
