/*
 * Shop header data: id, logo, name, a second name and background image, all Strings.
 */
package com.belrivel.wuyuelou.bean;

public class ShopBean {
    public String ShopID;
    public String shopLogo;
    public String shopName;
    public String srcName;
    public String BackgroundImg;
}
