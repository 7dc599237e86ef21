/*
 * Sends a new delivery address for a user. The constructor keeps its six string arguments in
 * public fields, and parser only reports success or failure.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

@KeyConfig(key = "User/InsertIntoAddressList.ashx")
public class AddAddressJson extends BaseAsyPost {

    //用户ID 用户的唯一标识
    public String UserID;
    //收货人
    public String consignee;
    //联系电话
    public String contactNumber;
    //邮编
    public String zipCode;
    //地区
    public String region;
    //详细地址
    public String detailedAddress;

    public AddAddressJson(String UserID, String consignee, String contactNumber, String zipCode, String region, String detailedAddress, RequestListener listener) {
        super(listener);
        this.UserID = UserID;
        this.consignee = consignee;
        this.contactNumber = contactNumber;
        this.zipCode = zipCode;
        this.region = region;
        this.detailedAddress = detailedAddress;
    }

    @Override
    protected Object parser(JSONObject obj) {
        JSONObject content = obj.optJSONObject("content");
        // TOAST takes the reply's Error text whatever the state, so a success reply with no Error
        // key sets it to an empty string.
        TOAST = content.optString("Error");
        // The empty string is only a non-null marker of success for state "200"; any other state
        // returns null.
        return obj.optString("state").equals("200") ? "" : null;
    }
}
