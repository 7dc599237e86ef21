/*
 * Collects and submits a withdrawal request. initOther loads the user's real name, phone number
 * and bank list into fields, which later clicks check. The bank label opens ChooseBankActivity,
 * and onActivityResult writes the choice back, while the province label opens an AddressDialog.
 * bt01 sends an SMS and stores the returned identificationCode. bt02 checks every field in a fixed
 * order, verifies the typed code against that identificationCode, and only on success calls
 * submitWithdraw, which closes the screen when the server accepts. The view fields are null until
 * initView binds them.
 */
package com.belrivel.wuyuelou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrivel.wuyuelou.BaseActivity;
import com.belrivel.wuyuelou.MyApplication;
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.conn.WithdrawDataJson;
import com.belrivel.wuyuelou.conn.WithdrawSendSmsJson;
import com.belrivel.wuyuelou.conn.WithdrawSubmitJson;
import com.belrivel.wuyuelou.conn.YanzhengCodeJson;
import com.belrivel.wuyuelou.util.VerifyCodeTimer;
import com.belrivel.wuyuelou.view.AddressDialog;
import com.belrivel.wuyuelou.wheel.ConfirmCallback;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.util.ToastUtil;
import com.fenrilio.helper.util.ValidatorUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 提现
 */

public class WithdrawActivity extends BaseActivity {

    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.tv_01)
    TextView tv01;
    @Bind(R.id.iv_01)
    ImageView iv01;
    @Bind(R.id.tv_03)
    TextView tv03;
    @Bind(R.id.iv_02)
    ImageView iv02;
    @Bind(R.id.et_01)
    EditText et01;
    @Bind(R.id.iv_03)
    ImageView iv03;
    @Bind(R.id.tv_02)
    TextView tv02;
    @Bind(R.id.iv_04)
    ImageView iv04;
    @Bind(R.id.et_02)
    EditText et02;
    @Bind(R.id.iv_05)
    ImageView iv05;
    @Bind(R.id.et_03)
    EditText et03;
    @Bind(R.id.iv_06)
    ImageView iv06;
    @Bind(R.id.et_04)
    EditText et04;
    @Bind(R.id.bt_01)
    Button bt01;
    @Bind(R.id.bt_02)
    Button bt02;

    /**
     * Bank names from initOther are passed whole to ChooseBankActivity. The list stays empty if
     * the data request failed or has not returned yet.
     */
    private List<String> bankNames = new ArrayList<String>();

    /**
     * Filled only by initOther. It stays empty while the data has not loaded, and bt01 treats that
     * as missing real-name verification.
     */
    private String phoneNumber = "";
    /**
     * Holds the token returned by a successful SMS send. The verification request needs it
     * together with the typed code, so submit refuses to run while it is empty.
     */
    private String identificationCode = "";
    /**
     * Reassigned on every submit click from the TypeID and ShopID extras before it is sent with
     * the form.
     */
    private String shopId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind in initView, because the binder looks the
        // views up in it.
        setContentView(R.layout.activity_withdraw);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        tvTitle.setText("提现");
    }

    @Override
    public void initListener() {
        tv02.setOnClickListener(this);
        tv03.setOnClickListener(this);
        bt01.setOnClickListener(this);
        bt02.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        // Routes clicks from the four views registered in initListener. Any other id falls through
        // and does nothing.
        switch (v.getId()) {
            case R.id.tv_02:
                isClickAllowed();   // 选择省市
                break;
            case R.id.tv_03:
                // tv01 still shows this placeholder only if initOther never wrote a real name into
                // it. Bank selection is blocked in that case.
                if (tv01.getText().toString().equals("请完成实名认证")){
                    ToastUtil.showToast(WithdrawActivity.this,"您还没有通过实名认证");
                } else {
                    Intent intent = new Intent(WithdrawActivity.this, ChooseBankActivity.class);
                    intent.putExtra("list", (Serializable) bankNames);
                    // Request code 1 is the only case onActivityResult handles, so both numbers
                    // must stay equal.
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.bt_01:    // 获取验证码
                // An empty phone number means initOther did not deliver one, so no SMS request is
                // made.
                if (phoneNumber.isEmpty()) {
                    ToastUtil.showToast(WithdrawActivity.this, "您还没有通过实名认证");
                } else {
                    new WithdrawSendSmsJson(phoneNumber, new RequestListener<WithdrawSendSmsJson.Info>() {
                        @Override
                        public void onStart(int requestCode) {
                            super.onStart(requestCode);
                            // The button is disabled while the request is in flight, so repeated
                            // taps don't send several SMS requests at once.
                            bt01.setClickable(false);
                        }

                        @Override
                        public void onSuccess(String result, int requestCode, WithdrawSendSmsJson.Info info) {
                            super.onSuccess(result, requestCode, info);
                            ToastUtil.showToast(WithdrawActivity.this, "短信验证码将发送至您的手机，请注意查收");
                            identificationCode = info.identificationCode;
                            // The countdown runs 60 × 1000 = 60000 ms in 1000 ms ticks, about 60
                            // updates, on bt01.
                            new VerifyCodeTimer(60 * 1000, 1000, bt01).start();
                        }

                        @Override
                        public void onFail(String result, int requestCode) {
                            super.onFail(result, requestCode);
                            ToastUtil.showToast(WithdrawActivity.this, result);
                        }

                        @Override
                        public void onEnd(String result, int requestCode) {
                            super.onEnd(result, requestCode);
                            bt01.setClickable(true);
                        }
                    }).execute(this);
                }

                break;
            case R.id.bt_02:    // 提现

                // TypeID 为 0 时使用传入的 ShopID，否则为 0
                if (getIntent().getStringExtra("TypeID").equals("0")){
                    shopId = getIntent().getStringExtra("ShopID");
                } else {
                    shopId = "0";
                }

                // The values are captured as finals at click time, so the verification callback
                // submits exactly what was checked, even if the user edits the form while it
                // waits.
                final String realName = tv01.getText().toString();
                final String bankName = tv03.getText().toString();
                final String cardNumber = et01.getText().toString();
                final String province = tv02.getText().toString();
                final String branch = et02.getText().toString();
                final String amount = et03.getText().toString();

                final String verifyCode = et04.getText().toString();

                // The checks run in a fixed order, and the first one that fails shows its own
                // toast and breaks out of the switch without any request. For example, if
                // everything else is filled but the amount is empty, only the "enter amount" toast
                // appears.
                if (realName.equals("请完成实名认证")){
                    ToastUtil.showToast(WithdrawActivity.this,"未检测到您的名字");
                    break;
                }
                if (bankName.equals("请选择银行")){
                    ToastUtil.showToast(WithdrawActivity.this,"请选择银行");
                    break;
                }
                if (cardNumber.isEmpty()){
                    ToastUtil.showToast(WithdrawActivity.this,"请输入银行卡号");
                    break;
                }
                if (province.equals("请选择开户省市")){
                    ToastUtil.showToast(WithdrawActivity.this,"请选择开户省市");
                    break;
                }
                if (branch.isEmpty()){
                    ToastUtil.showToast(WithdrawActivity.this,"请输入开户支行");
                    break;
                }
                if (amount.isEmpty()){
                    ToastUtil.showToast(WithdrawActivity.this,"请输入提现金额");
                    break;
                }
                // A non-empty amount must also pass ValidatorUtil.isPositiveAmount, so text that
                // fails that test never reaches the server.
                if (!ValidatorUtil.isPositiveAmount(amount)){
                    ToastUtil.showToast(WithdrawActivity.this,"请输入正确的提现金额");
                    break;
                }
                // The code is non-empty only after an SMS send succeeded, so the user cannot
                // submit without requesting a code first.
                if (identificationCode.isEmpty()){
                    ToastUtil.showToast(WithdrawActivity.this,"请获取验证码");
                    break;
                }
                if (verifyCode.isEmpty()){
                    ToastUtil.showToast(WithdrawActivity.this,"请输入验证码");
                    break;
                }
                // 校验验证码
                new YanzhengCodeJson(phoneNumber, verifyCode, identificationCode, new RequestListener() {
                    @Override
                    public void onSuccess(String result, int requestCode, Object info) {
                        super.onSuccess(result, requestCode, info);
                        submitWithdraw(realName,bankName,cardNumber,province,branch,
                                amount,shopId,getIntent().getStringExtra("TypeID"));
                    }

                    @Override
                    public void onFail(String result, int requestCode) {
                        super.onFail(result, requestCode);
                        ToastUtil.showToast(WithdrawActivity.this,result);
                    }
                }).execute(this);
                break;
        }
    }

    // 提交提现信息
    private void submitWithdraw(String realName, String bankName, final String cardNumber,
                                String province, String branch, String amount,
                                String shopId, String shopType) {
        // The request sends the cached user id and the captured form values, with shopType set to
        // the raw TypeID extra. The screen closes only on success.
        new WithdrawSubmitJson(MyApplication.userCache.getUserId(), realName, bankName, cardNumber,
                province, branch, amount, shopId, shopType, new RequestListener() {
            @Override
            public void onSuccess(String result, int requestCode, Object info) {
                super.onSuccess(result, requestCode, info);
                finish();
            }

            @Override
            public void onFail(String result, int requestCode) {
                super.onFail(result, requestCode);
            }

            @Override
            public void onEnd(String result, int requestCode) {
                super.onEnd(result, requestCode);
                // The server's result text is shown from onEnd, so it appears after both outcomes.
                // onFail adds nothing beyond the base handling.
                ToastUtil.showToast(WithdrawActivity.this,result);
            }
        }).execute(this);
    }

    /**
     * Replaced with a new callback each time the province dialog is opened.
     */
    private ConfirmCallback addressListener;

    //省市区弹窗
    public void isClickAllowed() {
        // Builds a new callback each time, then shows an AddressDialog pinned to the bottom with
        // the mystyle animation. Its width is then set to the full display width in pixels.
        addressListener = new ConfirmCallback() {


            @Override
            public void onConfirm(String fullName, String province, String city, String area) {
                // Only the full name is kept. Its parts are dropped, and submit compares this
                // text against its placeholder.
                tv02.setText(fullName);
            }
        };

        AddressDialog addressDialog = new AddressDialog(this, addressListener);
        addressDialog.getWindow().setGravity(Gravity.BOTTOM);
        addressDialog.getWindow().setWindowAnimations(R.style.mystyle);
        addressDialog.show();
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = addressDialog.getWindow()
                .getAttributes();
        lp.width = d.getWidth();
        addressDialog.getWindow().setAttributes(lp);
    }

    @Override
    public void initOther() {

        // 获取基本数据
        new WithdrawDataJson(MyApplication.userCache.getUserId(), new RequestListener<WithdrawDataJson.Info>() {
            @Override
            public void onSuccess(String result, int requestCode, WithdrawDataJson.Info info) {
                super.onSuccess(result, requestCode, info);
                // A null or empty list from the server leaves bankNames unchanged instead of
                // clearing it.
                if (info.bankName !=null && info.bankName.size() > 0) {
                    bankNames.addAll(info.bankName);
                }
                tv01.setText(info.realName);
                phoneNumber = info.phoneNumber;
            }

            @Override
            public void onFail(String result, int requestCode) {
                super.onFail(result, requestCode);
                ToastUtil.showToast(WithdrawActivity.this, result);
            }
        }).execute(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the bank chooser's request code 1 is handled, and resultCode is not checked. A
        // missing result Intent leaves tv03 as it was, so its placeholder still blocks submit.
        switch (requestCode) {
            case 1:
                if (data != null){
                    tv03.setText(data.getStringExtra("bankname"));
                }
                break;
        }
    }
}
