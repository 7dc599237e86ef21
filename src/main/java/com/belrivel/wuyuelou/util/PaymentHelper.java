/*
 * Starts payment of an order through Alipay or WeChat and acts on the Alipay outcome. Each pay
 * method first runs a request object with a RequestListener to obtain payment parameters. The two
 * Alipay paths then run PayTask on a worker thread and post its result map to payHandler.
 * payHandler checks the stored order through VerificationBondOrderJson and, once confirmed, either
 * opens order details or hands control back to the deposit screen. The two WeChat paths instead
 * pass a PayReq to the WeChat SDK and keep the given button disabled while their request runs.
 * orderId and payMode are state shared between the Alipay methods that set them and payHandler,
 * which reads them later.
 */
package com.belrivel.wuyuelou.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Button;

import com.alipay.sdk.app.PayTask;
import com.belrivel.wuyuelou.MyApplication;
import com.belrivel.wuyuelou.activity.OrderDetailsActivity;
import com.belrivel.wuyuelou.activity.PaymentDepositActivity;
import com.belrivel.wuyuelou.activity.ProductDetailsActivity;
import com.belrivel.wuyuelou.conn.BalancePaymentJson;
import com.belrivel.wuyuelou.conn.BondWeChatPayJson;
import com.belrivel.wuyuelou.conn.PaymentLogJson;
import com.belrivel.wuyuelou.conn.PaymentLogJson2;
import com.belrivel.wuyuelou.conn.VerificationBondOrderJson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.util.ToastUtil;

import java.util.Map;

public class PaymentHelper {
    /**
     * Cast to Activity for PayTask, finish and navigation, and to PaymentDepositActivity when
     * payMode isn't "1", so callers need to pass an Activity of the matching type or those casts
     * throw ClassCastException.
     */
    private Context context;
    /**
     * Both start empty and are overwritten by payWithAlipay and payWithBalance; payHandler reads
     * whatever the latest of those calls stored, so a second payment started before the first
     * result arrives replaces the first one's values.
     */
    private String orderId = "", payMode = "";


    public PaymentHelper(Context context) {
        this.context = context;
    }

    /**
     * Runs a PaymentLogJson request with the user id, order id, the fixed argument "1", payParam
     * and sort; the Alipay app is launched only from its success callback, and on failure the
     * message is shown as a toast.
     */
    public void payWithAlipay(String orderId, String payMode, String payParam, String sort) {
        this.orderId = orderId;
        this.payMode = payMode;
        new PaymentLogJson(MyApplication.userCache.getUserId(), orderId, "1", payParam, sort, new RequestListener() {
            @Override
            public void onSuccess(String s, int i, Object o) {
                handleSuccess(s, i, (PaymentLogJson.Info) o);
            }

            // Called from onSuccess with the response cast to PaymentLogJson.Info; super.onSuccess
            // lets the base listener handle the response before the payment starts.
            private void handleSuccess(String s, int i, PaymentLogJson.Info result) {
                super.onSuccess(s, i, result);
                // Every order field comes straight from the response, so the client only formats
                // values it received and never computes amounts or the signature.
                Map<String, String> params = AlipayParams.buildAlipayParams(result.app_id, result.timeout_express, result.seller_id, result.product_code,
                    result.total_amount, result.subject, result.body, result.out_trade_no, result.timestamp, result.notify_url);

                // Order parameters and the sign parameter are joined by one ampersand; the
                // variable is final so the Runnable below can capture it.
                final String orderInfo = AlipayParams.buildOrderParam(params) + "&" + AlipayParams.buildSignParam(result.sign);

                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        // PayTask needs an Activity, hence the cast; payV2 blocks until the Alipay
                        // flow returns, so it runs on this separate thread instead of the
                        // caller's.
                        PayTask alipay = new PayTask((Activity) context);
                        Map<String, String> result = alipay.payV2(orderInfo, true);
                        // The result map is sent to payHandler tagged with SDK_PAY_FLAG, which
                        // moves the verification, toasts and navigation back onto the handler's
                        // thread.
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        payHandler.sendMessage(msg);
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }

            @Override
            public void onFail(String s, int i) {
                super.onFail(s, i);
                ToastUtil.showToast(context, s);
            }
        }).execute(context);
    
    }

    /**
     * Same Alipay launch as payWithAlipay, except the parameters come from a BalancePaymentJson
     * request that takes only the user id and order id; it also stores orderId and payMode for
     * payHandler.
     */
    public void payWithBalance(String orderId, String payMode) {
        this.orderId = orderId;
        this.payMode = payMode;
        new BalancePaymentJson(MyApplication.userCache.getUserId(), orderId, new RequestListener() {
            @Override
            public void onSuccess(String s, int i, Object o) {
                handleSuccess(s, i, (BalancePaymentJson.Info) o);
            }

            private void handleSuccess(String s, int i, BalancePaymentJson.Info result) {
                super.onSuccess(s, i, result);
                Map<String, String> params = AlipayParams.buildAlipayParams(result.app_id, result.timeout_express, result.seller_id, result.product_code,
                    result.total_amount, result.subject, result.body, result.out_trade_no, result.timestamp, result.notify_url);

                final String orderInfo = AlipayParams.buildOrderParam(params) + "&" + AlipayParams.buildSignParam(result.sign);

                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        PayTask alipay = new PayTask((Activity) context);
                        Map<String, String> result = alipay.payV2(orderInfo, true);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        payHandler.sendMessage(msg);
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }

            @Override
            public void onFail(String s, int i) {
                super.onFail(s, i);
                ToastUtil.showToast(context, s);
            }
        }).execute(context);
        
    }

    /**
     * Runs a PaymentLogJson2 request with the fixed argument "2" and forwards the returned fields
     * to the WeChat SDK; it leaves orderId and payMode unchanged and posts nothing to payHandler.
     */
    public void payWithWeChat(String orderId, String payParam, String sort, final Button button) {
        new PaymentLogJson2(MyApplication.userCache.getUserId(), orderId, "2", payParam, sort, new RequestListener() {
            @Override
            public void onSuccess(String s, int i, Object o) {
                handleSuccess(s, i, (PaymentLogJson2.Info) o);
            }

            @Override
            public void onStart(int i) {
                super.onStart(i);
                // The button stays unclickable from request start until onEnd, so repeated taps
                // can't start a second request while one is running.
                button.setClickable(false);
            }

            private void handleSuccess(String s, int i, PaymentLogJson2.Info result) {
                super.onSuccess(s, i, result);
                // The response's appid is used both to create the API object and to register it
                // before sendReq; sendReq hands the request over to WeChat, and this class
                // receives no result from it.
                IWXAPI api = WXAPIFactory.createWXAPI(context, result.appid, false);
                api.registerApp(result.appid);
                PayReq payReq = new PayReq();
                payReq.appId = result.appid;
                payReq.partnerId = result.partnerid;
                payReq.prepayId = result.prepayid;
                payReq.nonceStr = result.noncestr;
                payReq.timeStamp = result.timestamp;
                payReq.packageValue = result.Package;
                payReq.sign = result.sign;
                api.sendReq(payReq);
            }

            @Override
            public void onFail(String s, int i) {
                super.onFail(s, i);
                ToastUtil.showToast(context, s);
            }

            @Override
            public void onEnd(String s, int i) {
                super.onEnd(s, i);
                button.setClickable(true);
            }
        }).execute(context, true);
    }

    /**
     * Same WeChat flow as payWithWeChat, but the parameters come from a BondWeChatPayJson request
     * keyed only by user id and order id, with no payParam or sort.
     */
    public void payBondWithWeChat(String orderId, final Button button) {
        new BondWeChatPayJson(MyApplication.userCache.getUserId(), orderId, new RequestListener() {
            @Override
            public void onSuccess(String s, int i, Object o) {
                handleSuccess(s, i, (BondWeChatPayJson.Info) o);
            }

            @Override
            public void onStart(int i) {
                super.onStart(i);
                button.setClickable(false);
            }

            private void handleSuccess(String s, int i, BondWeChatPayJson.Info result) {
                super.onSuccess(s, i, result);
                IWXAPI api = WXAPIFactory.createWXAPI(context, result.appid, false);
                api.registerApp(result.appid);
                PayReq payReq = new PayReq();
                payReq.appId = result.appid;
                payReq.partnerId = result.partnerid;
                payReq.prepayId = result.prepayid;
                payReq.nonceStr = result.noncestr;
                payReq.timeStamp = result.timestamp;
                payReq.packageValue = result.Package;
                payReq.sign = result.sign;
                api.sendReq(payReq);
            }

            @Override
            public void onFail(String s, int i) {
                super.onFail(s, i);
                ToastUtil.showToast(context, s);
            }

            @Override
            public void onEnd(String s, int i) {
                super.onEnd(s, i);
                button.setClickable(true);
            }
        }).execute(context, true);
    }

    /**
     * Built during construction with the no-argument Handler constructor, so it is bound to the
     * Looper of the thread that created this helper, normally the main thread; its toasts,
     * broadcasts and activity changes run there.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PaymentHelper.SDK_PAY_FLAG: {
                    // msg.obj holds the map returned by payV2, and PayResult wraps it so the
                    // status can be read.
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    PayResult payResult = new PayResult(result);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    // Only status "9000" goes on to check the stored orderId through
                    // VerificationBondOrderJson; other statuses lead to no further action here.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        new VerificationBondOrderJson(MyApplication.userCache.getUserId(), orderId, new RequestListener() {
                            @Override
                            public void onSuccess(String s, int i, Object o) {
                                handleSuccess(s, i, (VerificationBondOrderJson.Info) o);
                            }

                            private void handleSuccess(String s, int i, VerificationBondOrderJson.Info result) {
                                super.onSuccess(s, i, result);
                                // State "2" is the only value that shows the success toast and
                                // moves on; any other value schedules exactly one more check after
                                // a delay.
                                if (result.State.equals("2")) {
                                    ToastUtil.showToast(context, "支付成功");
                                    // For payMode "1" it broadcasts the order action, finishes
                                    // this Activity and any open ProductDetailsActivity, then
                                    // opens OrderDetailsActivity with the same orderId. For
                                    // example, after payWithAlipay("A1", "1", ...) the details
                                    // screen opens for "A1". Other payModes call isClickAllowed on
                                    // the PaymentDepositActivity instead.
                                    if (payMode.equals("1")) {
                                        Intent intent = new Intent("sample.broadcast.orderaction");
                                        context.sendBroadcast(intent);
                                        ((Activity) context).finish();
                                        if (MyApplication.getInstance().hasActivity(ProductDetailsActivity.class)) {
                                            MyApplication.getInstance().finishActivity(ProductDetailsActivity.class);
                                        }
                                        Intent intent1 = new Intent(context, OrderDetailsActivity.class);
                                        intent1.putExtra("OrderID", orderId);
                                        context.startActivity(intent1);
                                    } else {
                                        ((PaymentDepositActivity) context).isClickAllowed();
                                    }
                                } else {
                                    // 订单状态未确认时，2 秒后再查询一次
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                // The 2000 ms wait runs on a new thread so the
                                                // handler's thread stays free; if interrupted, the
                                                // wait ends early and the query still runs.
                                                Thread.sleep(2000);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                            // Second and final query, handled like the first for
                                            // State "2"; there is no third attempt.
                                            new VerificationBondOrderJson(MyApplication.userCache.getUserId(), orderId, new RequestListener() {
                                                @Override
                                                public void onSuccess(String s, int i, Object o) {
                                                    handleSuccess(s, i, (VerificationBondOrderJson.Info) o);
                                                }

                                                private void handleSuccess(String s, int i, VerificationBondOrderJson.Info result) {
                                                    super.onSuccess(s, i, result);
                                                    if (result.State.equals("2")) {
                                                        ToastUtil.showToast(context, "支付成功");
                                                        if (payMode.equals("1")) {
                                                            Intent intent = new Intent("sample.broadcast.orderaction");
                                                            context.sendBroadcast(intent);
                                                            ((Activity) context).finish();
                                                            if (MyApplication.getInstance().hasActivity(ProductDetailsActivity.class)) {
                                                                MyApplication.getInstance().finishActivity(ProductDetailsActivity.class);
                                                            }
                                                            Intent intent1 = new Intent(context, OrderDetailsActivity.class);
                                                            intent1.putExtra("OrderID", orderId);
                                                            context.startActivity(intent1);
                                                        } else {
                                                            ((PaymentDepositActivity) context).isClickAllowed();
                                                        }
                                                    } else {
                                                        // If the order is still not in State "2", a payMode
                                                        // other than "1" closes the current Activity, while
                                                        // payMode "1" leaves the screen as it is.
                                                        if (!payMode.equals("1")) {
                                                            ((Activity) context).finish();
                                                        }
                                                    }
                                                }
                                            }).execute(context);
                                        }
                                    }).start();
                                }
                            }
                        }).execute(context);
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                    }
                    break;
                }
            }
        }
    };

    /**
     * what value tagging Alipay results; payHandler's switch acts only on this value.
     */
    private final static int SDK_PAY_FLAG = 1;
}
