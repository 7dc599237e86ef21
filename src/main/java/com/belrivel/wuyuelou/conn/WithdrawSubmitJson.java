/*
 * Submits a withdrawal application with the holder's name, bank, card number, account, branch,
 * amount, shop ID and type ID. parser returns "" when state is "200" and null otherwise, and sets
 * TOAST from content's Error in both cases.
 */
package com.belrivel.wuyuelou.conn;

import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.request.RequestListener;

import org.json.JSONObject;

//提现申请接口
@KeyConfig(key = "User/Withdrawals/PresentApplication.ashx")
public class WithdrawSubmitJson extends BaseAsyPost{


    public String UserID;
    public String fullName;
    public String theBank;
    public String cardNo;
    public String openingAccount;
    public String bankBranch;
    public String nMoney;
    public String ShopID;
    public String TypeID;

    /**
     * All nine values are strings taken by position, so the compiler cannot catch two of them
     * given in the wrong order.
     */
    public WithdrawSubmitJson(String UserID,String fullName,String theBank,String cardNo,String openingAccount,String bankBranch,String nMoney,String ShopID,String TypeID,RequestListener listener) {
        super(listener);
        this.UserID = UserID;
        this.fullName = fullName;
        this.theBank = theBank;
        this.cardNo = cardNo;
        this.openingAccount = openingAccount;
        this.bankBranch = bankBranch;
        // The amount is kept as a string; the constructor neither parses it nor checks its range.
        this.nMoney = nMoney;
        this.ShopID = ShopID;
        this.TypeID = TypeID;


    }

    @Override
    protected Object parser(JSONObject jObject) {


        JSONObject object = jObject.optJSONObject("content");

        TOAST = object.optString("Error");

        if (jObject.optString("state").equals("200")) return "";

        return null;
    }
}
