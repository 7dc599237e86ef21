/*
 * Activity WeChat opens to deliver a payment result. The static payType and orderId hold what the
 * paying screen set before payment and decide what follows a success. A success from WeChat first
 * goes to the server through VerificationBondOrderJson. Only a confirmed payment leads to a
 * broadcast and, for orders, the order details screen. Non-payment messages, failures and cancels
 * just show a toast or close.
 */
package com.belrivel.wuyuelou.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belrivel.wuyuelou.MyApplication;
import com.belrivel.wuyuelou.activity.OrderDetailsActivity;
import com.belrivel.wuyuelou.activity.PaymentDepositActivity;
import com.belrivel.wuyuelou.activity.ProductDetailsActivity;
import com.belrivel.wuyuelou.conn.VerificationBondOrderJson;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.util.ToastUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果页。WeChat opens it when the payment ends. The paying screen sets beforehand what
 * is paid: setPayType "1" an order, "2" an auction deposit; setOrderId its order id. A success
 * reported by WeChat is confirmed with the server (State "2") before anything follows.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Static so the paying screen can set them before WeChat opens this activity. They keep their
     * last values until set again.
     */
    private static String payType = "";
    private static String orderId = "";

    private IWXAPI api;

    public static void setPayType(String type) {
        payType = type;
    }

    public static void setOrderId(String id) {
        orderId = id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app id is only known to the paying request; reading a result needs none.
        api = WXAPIFactory.createWXAPI(this, null, false);
        // handleIntent returns false for an intent that doesn't hold a WeChat message; there is
        // then nothing to show.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent replaces the old one, so getIntent() gives the latest result.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests from WeChat aren't handled; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
            finish();
            return;
        }
        // WeChat's success is not final; finish waits for the verification to end.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            verifyPayment(payType, orderId);
        } else {
            // A cancel and any other error get different toasts.
            ToastUtil.showToast(this, resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "取消支付" : "支付失败");
            finish();
        }
    }

    private void verifyPayment(final String type, final String id) {
        // The type and id are read when the result arrives, so a later setPayType or setOrderId
        // has no effect on this check.
        new VerificationBondOrderJson(MyApplication.userCache.getUserId(), id, new RequestListener<VerificationBondOrderJson.Info>() {
            @Override
            public void onSuccess(String msg, int requestWhat, VerificationBondOrderJson.Info info) {
                super.onSuccess(msg, requestWhat, info);
                // Only State "2" counts as paid; any other state shows nothing, and the activity
                // closes in onEnd.
                if (!"2".equals(info.State)) {
                    return;
                }
                ToastUtil.showToast(WXPayEntryActivity.this, "支付成功");
                // Only "2" means a deposit; any other value, including the empty default, is
                // handled as an order.
                if (type.equals("2")) {
                    // PaymentDepositActivity registers its receiver under the class string.
                    sendBroadcast(new Intent(PaymentDepositActivity.PaymentDepositReceiver.class.toString()));
                } else {
                    // As PaymentHelper does after an order is paid with Alipay.
                    sendBroadcast(new Intent("sample.broadcast.orderaction"));
                    // The product page is closed, so going back from the order details skips it.
                    if (MyApplication.getInstance().hasActivity(ProductDetailsActivity.class)) {
                        MyApplication.getInstance().finishActivity(ProductDetailsActivity.class);
                    }
                    Intent intent = new Intent(WXPayEntryActivity.this, OrderDetailsActivity.class);
                    // The order details screen reads the order id from the "OrderID" extra.
                    intent.putExtra("OrderID", id);
                    startActivity(intent);
                }
            }

            @Override
            public void onFail(String msg, int requestWhat) {
                super.onFail(msg, requestWhat);
                // The server's message is shown as it is.
                ToastUtil.showToast(WXPayEntryActivity.this, msg);
            }

            @Override
            public void onEnd(String md5, int requestWhat) {
                super.onEnd(md5, requestWhat);
                // finish is left to onEnd, so the activity stays open until the verification
                // request has ended.
                finish();
            }
        }).execute(this);
    }
}
