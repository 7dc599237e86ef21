/*
 * Lets a user pay a bidding deposit for either a single lot or a whole auction session, then
 * leaves the screen. When the starting intent carries ComID, initData loads the lot deposit once;
 * otherwise onResume loads the session deposit on each resume. Both loads fill the amount views
 * and store payMoney and balance, which the confirm button later sends with the chosen payType to
 * create an order. The order reply is routed by payType to PaymentHelper for types 1 and 2, or to
 * a local balance check and payByBalance for type 3. A successful wallet payment or a received
 * broadcast ends in isClickAllowed, which may open the auction page before finishing.
 */
package com.belrivel.wuyuelou.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrivel.wuyuelou.BaseActivity;
import com.belrivel.wuyuelou.MyApplication;
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.conn.BalancePayJson;
import com.belrivel.wuyuelou.conn.BondLoadAuctionJson;
import com.belrivel.wuyuelou.conn.BondLoadProductJson;
import com.belrivel.wuyuelou.conn.BondOrderJson;
import com.belrivel.wuyuelou.util.PaymentHelper;
import com.belrivel.wuyuelou.view.DeleteDialog;
import com.belrivel.wuyuelou.wheel.ConfirmCallback;
import com.belrivel.wuyuelou.wxapi.WXPayEntryActivity;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.util.ToastUtil;
import com.fenrilio.helper.receiver.AppReceiver;

public class PaymentDepositActivity extends BaseActivity {


    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.tv_01)
    TextView tv01;
    @Bind(R.id.tv_02)
    TextView tv02;
    @Bind(R.id.tv_03)
    TextView tv03;
    @Bind(R.id.tv_04)
    TextView tv04;
    @Bind(R.id.tv_05)
    TextView tv05;
    @Bind(R.id.iv_alipay)
    ImageView ivAlipay;
    @Bind(R.id.iv_01)
    ImageView iv01;
    @Bind(R.id.rl_01)
    RelativeLayout rl01;
    @Bind(R.id.iv_weixinpay)
    ImageView ivWeixinpay;
    @Bind(R.id.iv_02)
    ImageView iv02;

    @Bind(R.id.rl_02)
    RelativeLayout rl02;
    @Bind(R.id.iv_qianbaopay)
    ImageView ivQianbaopay;
    @Bind(R.id.tv_leave_money)
    TextView tvLeaveMoney;
    @Bind(R.id.iv_03)
    ImageView iv03;
    @Bind(R.id.rl_03)
    RelativeLayout rl03;
    @Bind(R.id.bt_01)
    Button bt01;
    /**
     * A new helper is created for each successful order reply, so this field is null until the
     * first order is placed.
     */
    private PaymentHelper payUtil;
    @Bind(R.id.tv_06)
    TextView tv06;
    @Bind(R.id.tv_07)
    TextView tv07;
    /**
     * payType holds "1", "2" or "3" for the three rows and is empty until initData selects the
     * first row. payMoney and balance come from whichever deposit load answered last and are empty
     * before that. comId stays empty unless ComID was passed, and isClickAllowed tests exactly
     * that.
     */
    private String payType="",comId="",auctionSiteId="",payMoney="", balance ="";
    private ConfirmCallback confirmCallback;
    /**
     * Stays true until the user confirms the session prompt, so later reloads from onResume do not
     * show the dialog again.
     */
    private boolean promptShown=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_deposit);

        // Registers a receiver whose onReceive calls isClickAllowed, so a delivered broadcast ends
        // this page the same way a successful wallet payment does.
        registerAppReceiver(new PaymentDepositReceiver());
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        // Relies on the views bound in initView already being set.
        tvTitle.setText("缴纳保证金");
        // Selecting the first row here makes payType "1" the default before the user touches
        // anything.
        widgetClick(rl01);
        auctionSiteId = getIntent().getStringExtra("AuctionSiteID");
        // Only the lot path loads here; without ComID the session deposit is loaded from onResume
        // instead.
        if (getIntent().getStringExtra("ComID")!=null){
            comId = getIntent().getStringExtra("ComID");
            BondLoadProductJson mBondLoadJson = new BondLoadProductJson(MyApplication.userCache.getUserId(), comId, "1", getIntent().getStringExtra("AuctionSiteID"), new RequestListener<BondLoadProductJson.Info>() {

                @Override
                public void onSuccess(String url, int requestCode, BondLoadProductJson.Info data) {
                    super.onSuccess(url, requestCode, data);
                    tv01.setText("本拍品参拍保证金为：");
                    // Amounts arrive as strings and are shown with ".00" appended. For example, a
                    // PayBondMoney of "500" shows as ￥500.00 on both the amount line and the
                    // button.
                    tv02.setText("￥" + data.RequiredMargin + ".00");
                    tv06.setText("已缴纳：");
                    tv07.setText("￥" + data.BondMoney + ".00");
                    tv04.setText("￥" + data.PayBondMoney + ".00");
                    tvLeaveMoney.setText("钱包余额（￥" + data.availableBalance + ".00）");
                    bt01.setText("确认支付\t￥" + data.PayBondMoney + ".00");
                    // The confirm button and the type 3 balance check read these two values later.
                    payMoney = data.PayBondMoney;
                    balance = data.availableBalance;

                }

                @Override
                public void onFail(String resultMsg, int requestCode) {
                    super.onFail(resultMsg, requestCode);
                    ToastUtil.showToast(PaymentDepositActivity.this, resultMsg);
                }

                @Override
                public void onStart(int requestCode) {
                    super.onStart(requestCode);

                    // Disabling the button while the request runs stops an order from being
                    // created with an empty or outdated payMoney. onEnd enables it again.
                    bt01.setClickable(false);
                }

                @Override
                public void onEnd(String url, int requestCode) {
                    super.onEnd(url, requestCode);

                    bt01.setClickable(true);
                }
            });
            mBondLoadJson.execute(this);
        }


    }

    /**
     * 获取保证金金额
     */
    private void initPermissions() {
        // Loads the session deposit for the current user and the AuctionSiteID extra. It fills the
        // same views as the lot load except the already-paid line, and may show a prompt.
        BondLoadAuctionJson mBondLoadJson = new BondLoadAuctionJson(MyApplication.userCache.getUserId(), "0", getIntent().getStringExtra("AuctionSiteID"), new RequestListener<BondLoadAuctionJson.Info>() {

            @Override
            public void onSuccess(String url, int requestCode, BondLoadAuctionJson.Info data) {
                super.onSuccess(url, requestCode, data);
                tv01.setText("本拍场参拍保证金为：");
                tv02.setText("￥" + data.RequiredMargin + ".00");
                tv04.setText("￥" + data.PayBondMoney + ".00");
                tvLeaveMoney.setText("钱包余额（￥" + data.availableBalance + ".00）");
                bt01.setText("确认支付\t￥" + data.PayBondMoney + ".00");
                payMoney = data.PayBondMoney;
                balance = data.availableBalance;
                // The prompt appears only when the reply flag is "1" and the user has not
                // confirmed it before. Confirming opens AccountActivity with index "1" and clears
                // promptShown, so coming back reloads the amounts without the dialog.
                if (data.isTiShi.equals("1")&&promptShown){
                    confirmCallback = new ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            Intent intent = new Intent(PaymentDepositActivity.this, AccountActivity.class);
                            intent.putExtra("index", "1");
                            startActivity(intent);
                            promptShown=false;
                        }
                    };
                    DeleteDialog mDeleteDialog = new DeleteDialog(PaymentDepositActivity.this, confirmCallback, 15);
                    mDeleteDialog.show();
                }

            }

            @Override
            public void onFail(String resultMsg, int requestCode) {
                super.onFail(resultMsg, requestCode);
                ToastUtil.showToast(PaymentDepositActivity.this, resultMsg);
            }

            @Override
            public void onStart(int requestCode) {
                super.onStart(requestCode);

                bt01.setClickable(false);
            }

            @Override
            public void onEnd(String url, int requestCode) {
                super.onEnd(url, requestCode);

                bt01.setClickable(true);
            }
        });
        mBondLoadJson.execute(this);
    }

    @Override
    public void initListener() {
        // Routes clicks from the three payment rows, the rules link and the confirm button to
        // widgetClick.
        rl01.setOnClickListener(this);
        rl02.setOnClickListener(this);
        rl03.setOnClickListener(this);
        tv05.setOnClickListener(this);
        bt01.setOnClickListener(this);
    }

    @Override
    public void initOther() {

    }

    @Override
    public void widgetClick(View v) {
        // Row clicks only record the choice and move the indicator; network work happens only for
        // bt_01.
        switch (v.getId()) {
            case R.id.rl_01:
                selectPayMethod(iv01);
                payType="1";
                break;
            case R.id.rl_02:
                selectPayMethod(iv02);
                payType="2";
                break;
            case R.id.rl_03:
                selectPayMethod(iv03);
                payType="3";
                break;
            case R.id.tv_05:
                openActivity(BondRuleActivity.class);
                break;
            case R.id.bt_01:

                // The order is created first, from the current payType, payMoney and session id.
                // Every payment branch below uses the order id from this reply.
                BondOrderJson mBondOrderJson = new BondOrderJson(MyApplication.userCache.getUserId(), payType, payMoney, auctionSiteId, new RequestListener<BondOrderJson.Info>() {

                    @Override
                    public void onSuccess(String url, int requestCode, BondOrderJson.Info data) {
                        super.onSuccess(url, requestCode, data);
                        payUtil = new PaymentHelper(PaymentDepositActivity.this);
                        // Type 1 calls payWithBalance with "2" as its second argument. Type 2
                        // starts the WeChat payment and stores the type and order id on
                        // WXPayEntryActivity. Type 3 checks funds locally first.
                        if (payType.equals("1")) {
                            payUtil.payWithBalance(data.orderID, "2");
                        } else if (payType.equals("2")) {
                            payUtil.payBondWithWeChat(data.orderID,bt01);
                            WXPayEntryActivity.setPayType("2");
                            WXPayEntryActivity.setOrderId(data.orderID);
                        } else if (payType.equals("3")) {
                            // Compares the two strings as doubles. For example, a balance of "300"
                            // against a payMoney of "500" shows the insufficient-balance toast and
                            // sends no payment request, even though the order from the step above
                            // already exists.
                            if (Double.parseDouble(balance)<Double.parseDouble(payMoney)){
                                ToastUtil.showToast(PaymentDepositActivity.this,"余额不足");
                            }else {
                                payByBalance(data.orderID);
                            }

                        }
                    }

                    @Override
                    public void onFail(String resultMsg, int requestCode) {
                        super.onFail(resultMsg, requestCode);
                        ToastUtil.showToast(PaymentDepositActivity.this, resultMsg);
                    }


                });
                mBondOrderJson.execute(this);
                break;
        }
    }

    /**
     * Pays an existing order from the wallet. Only a Success value of "1" counts as paid and leads
     * on to isClickAllowed; any other value shows the failure toast and leaves the screen open.
     */
    private void payByBalance(String orderId) {
        BalancePayJson mBalancePayJson = new BalancePayJson(MyApplication.userCache.getUserId(), orderId, new RequestListener<BalancePayJson.Info>() {

            @Override
            public void onSuccess(String url, int requestCode, BalancePayJson.Info data) {
                super.onSuccess(url, requestCode, data);
                if (data.Success.equals("1")) {
                    ToastUtil.showToast(PaymentDepositActivity.this, "支付成功");
                    isClickAllowed();
                }else {
                    ToastUtil.showToast(PaymentDepositActivity.this,"支付失败");
                }
            }
        });
        mBalancePayJson.execute(this);
    }

    /**
     * Clearing all three indicators before setting one keeps exactly one of them selected.
     */
    private void selectPayMethod(ImageView iv) {
        iv01.setSelected(false);
        iv02.setSelected(false);
        iv03.setSelected(false);
        iv.setSelected(true);
    }

    /**
     * On the session path (comId empty), opens AuctionIdActivity and passes on the session id and
     * the userlv extra. On the lot path it only finishes. The activity is finished in both cases.
     */
    public void isClickAllowed() {
        if (comId.isEmpty()) {
            Intent intent = new Intent(PaymentDepositActivity.this, AuctionIdActivity.class);
            intent.putExtra("AuctionSiteID", auctionSiteId);
            intent.putExtra("userlv", getIntent().getStringExtra("userlv"));
            startActivity(intent);
        }
        PaymentDepositActivity.this.finish();
    }

    private BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent data) {
            isClickAllowed();
        }
    };

    /**
     * onReceive ignores the intent's contents and ends the screen through isClickAllowed.
     */
    public class PaymentDepositReceiver extends AppReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            isClickAllowed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running on each resume refreshes the session amounts, for example after the user returns
        // from the account screen opened by the prompt.
        if (getIntent().getStringExtra("ComID")==null) {
            initPermissions();
        }
    }
}
