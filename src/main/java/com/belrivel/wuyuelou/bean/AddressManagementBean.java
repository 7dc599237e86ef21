/*
 * Serializable record of one delivery address, with every field a String, including the default
 * flag, so it can travel whole in Intent extras.
 */
package com.belrivel.wuyuelou.bean;

import java.io.Serializable;

public class AddressManagementBean implements Serializable {
    public String UniqueIden;  //唯一标识
    public String consignee;  //收货人
    public String contactNumber;  //联系方式电话
    public String region;  //区域
    public String detailedAddress;  //详细地址
    public String zipCode;  //邮编
    public String isDefault;  //是否为默认地址
}
