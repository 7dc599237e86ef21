/*
 * Carries a full address edit for one user, with the address identified by UniqueIden; parser
 * yields an empty string on state "200" or null otherwise, and copies the Error text to TOAST.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

/**
 * 修改地址列表
 */
@KeyConfig(key = "User/UpdateAddressList.ashx")
public class ChangeAddressJson extends BaseAsyPost {

    /** 用户ID */
    public String UserID;
    /** 收件人 */
    public String consignee;
    /** 联系方式 */
    public String contactNumber;
    /** 邮编 */
    public String zipCode;
    /** 地区（多个用逗号分隔） */
    public String region;
    /** 详细地址 */
    public String detailedAddress;
    /** 地址唯一标识 */
    public String UniqueIden;

    /**
     * Argument order differs from field order: the second argument, addrId, is stored in
     * UniqueIden, so callers pass the address identifier right after the user ID.
     */
    public ChangeAddressJson(String UserID, String addrId, String consignee, String contactNumber, String zipCode, String region, String detailedAddress, RequestListener lis) {
        super(lis);
        this.UserID = UserID;
        this.consignee = consignee;
        this.contactNumber = contactNumber;
        this.zipCode = zipCode;
        this.region = region;
        this.detailedAddress = detailedAddress;
        this.UniqueIden = addrId;
    }

    @Override
    protected Object parser(JSONObject jo) {
        TOAST = jo.optJSONObject("content").optString("Error");
        return jo.optString("state").equals("200") ? "" : null;
    }
}
