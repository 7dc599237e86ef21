/*
 * Holds a user ID, an order ID and a TypeID choosing between order kinds; parser yields an empty
 * string for state "200" and null otherwise, with the Error text in TOAST.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

/* 确认收货 */
@KeyConfig(key = "User/MyUser/ConfirmReceipt.ashx")
public class ConfirmReceiptJson extends BaseAsyPost {
    /** 用户ID */
    public String UserID;
    /** 商品订单编号 */
    public String OrderID;
    /** 确认收货类型 0-商品，1-拍品 */
    public String TypeID;

    public ConfirmReceiptJson(String UserID, String OrderID, String TypeID, RequestListener lis) {
        super(lis);
        this.UserID = UserID;
        this.OrderID = OrderID;
        this.TypeID = TypeID;
    }

    @Override
    protected Object parser(JSONObject jo) {
        TOAST = jo.optJSONObject("content").optString("Error");
        return jo.optString("state").equals("200") ? "" : null;
    }
}
