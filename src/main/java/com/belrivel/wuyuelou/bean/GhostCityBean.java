/*
 * Display row holding an image, a title and a price, all as Strings.
 */
package com.belrivel.wuyuelou.bean;

public class GhostCityBean {
    public String image;
    public String title;
    public String price;
}
