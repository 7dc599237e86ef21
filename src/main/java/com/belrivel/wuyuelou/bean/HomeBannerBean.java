package com.belrivel.wuyuelou.bean;

public class HomeBannerBean {

    public String HomeID;
    public String displayPicImg;
    public String backImg;
    /**
     * BannerPagerAdapter ignores any jumpPosition outside 1 to 5.
     */
    public String jumpPosition;//跳转至哪里  1.跳转外链页面 2.跳转拍卖会 3.商品详情页 4.进入发布拍品 5.跳转店铺
    public String information;//商品ID等信息
    public String AuctionSiteName;//跳转至拍卖会的名字
    public String auctionType;//当前进入拍卖会是时时拍卖还是非时时拍卖
    public String Astate;
    public String ShopName;//进入店铺的名称
}
