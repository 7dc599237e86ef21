/*
 * Holds a user ID, an address identifier and the isDefault flag; parser returns an empty string
 * when state is "200" and null otherwise, and sets TOAST from content's Error.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

@KeyConfig(key = "User/UpdateAddressListByDefault.ashx")
public class ChangeMorenAddressJson extends BaseAsyPost {
    /** 用户ID */
    public String UserID;
    /** 地址唯一标识 */
    public String UniqueIden;
    /** 是否默认 0-默认，1-取消默认 */
    public String isDefault;

    /**
     * The AddrID argument is kept in UniqueIden rather than in a field of its own name.
     */
    public ChangeMorenAddressJson(String UserID, String AddrID, String isDefault, RequestListener lis) {
        super(lis);
        this.UserID = UserID;
        this.UniqueIden = AddrID;
        this.isDefault = isDefault;
    }

    @Override
    protected Object parser(JSONObject jo) {
        TOAST = jo.optJSONObject("content").optString("Error");
        return jo.optString("state").equals("200") ? "" : null;
    }
}
