/*
 * Runs a two-step phone check: the first button asks the server to text a code to the typed
 * number, and the second sends the typed code back for checking before moving on. The "type"
 * extra, kept in flowType, picks both the request that sends the code and the screen opened
 * afterwards: "0" for password recovery, "1" for registration and "2" for third-party login.
 * verificationCode is the state shared between the two steps. It stays empty until a send
 * succeeds, so the verify button refuses to run until a code has been requested. onCreate also
 * adds a status bar strip on API 19 and later.
 */
package com.belrivel.wuyuelou.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrivel.wuyuelou.BaseActivity;
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.conn.SendCodeJson;
import com.belrivel.wuyuelou.conn.WithdrawSendSmsJson;
import com.belrivel.wuyuelou.conn.YanzhengCodeJson;
import com.belrivel.wuyuelou.util.InputFilters;
import com.belrivel.wuyuelou.util.VerifyCodeTimer;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.util.ValidatorUtil;
import com.fenrilio.helper.util.ToastUtil;

//现在填写手机验证吗页面
public class PhoneVerificationActivity extends BaseActivity {

    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.et_01)
    EditText et01;
    @Bind(R.id.et_02)
    EditText et02;
    @Bind(R.id.bt_01)
    Button bt01;
    @Bind(R.id.bt_02)
    Button bt02;
    /**
     * Filled from identificationCode of a successful send response and sent back with the user's
     * input in verifyCode. An empty value means no code has arrived yet, which blocks
     * verification.
     */
    private String verificationCode = "";//验证码
    /**
     * Read from the "type" extra in initData and compared with "0", "1" and "2". Any other value
     * sends no code, so verification stays blocked.
     */
    private String flowType = "";//流程类型   0：忘记密码  1：注册

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_verification);
        // FLAG_TRANSLUCENT_STATUS exists from API 19, so older devices keep the default status
        // bar. The extra view is sized to the status bar height and pinned to the top of the decor
        // view. Its colour has alpha 00, so it is fully transparent.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            //透明状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup contentView = (ViewGroup) window.getDecorView();
            View statusBarView = new View(window.getContext());
            int statusBarHeight = getStatusBarHeight(window.getContext());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            params.gravity = Gravity.TOP;
            statusBarView.setLayoutParams(params);
            statusBarView.setBackgroundColor(Color.parseColor("#00fe3c4f"));
            contentView.addView(statusBarView);
        }

    }

    /**
     * Reads the platform's status_bar_height dimension in pixels. getIdentifier returns 0 when
     * that resource is absent, and the method then returns 0, making the strip zero high. For
     * example, a 24dp value at density 3 gives 72.
     */
    private static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        Resources res = context.getResources();
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = res.getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        // Relies on initView having already bound the fields, and applies
        // InputFilters.removeSpaces to the code field.
        InputFilters.removeSpaces(et02);
        flowType = getIntent().getStringExtra("type");
        // Only "0" gets the password recovery title; "1" and "2" both get the registration title.
        if (flowType.equals("0")) {
            tvTitle.setText("找回密码");
        } else {
            tvTitle.setText("注册");
        }
    }

    @Override
    public void initListener() {
        bt01.setOnClickListener(this);
        bt02.setOnClickListener(this);
    }

    @Override
    public void initOther() {
    }

    @Override
    public void widgetClick(View v) {
        // The number is read before the switch because both buttons validate it the same way. The
        // emptiness check comes first, then ValidatorUtil.isPhoneNumber, and each failure shows a
        // toast and leaves through break.
        String phoneNum = et01.getText().toString().trim();
        switch (v.getId()) {
            case R.id.bt_01://获取验证码
                if (phoneNum.isEmpty()) {
                    ToastUtil.showToast(PhoneVerificationActivity.this, "请输入手机号");
                    break;
                }
                if (!ValidatorUtil.isPhoneNumber(phoneNum)) {
                    ToastUtil.showToast(PhoneVerificationActivity.this, "请输入正确的手机号");
                    break;
                }
                // Password recovery uses WithdrawSendSmsJson, while registration and third-party
                // login share SendCodeJson.
                if (flowType.equals("0")) {//忘记密码
                    sendWithdrawSms(phoneNum);
                } else if (flowType.equals("1")) {//注册登陆页面注册过来
                    sendSmsCode(phoneNum);
                }else if (flowType.equals("2")){//第三方登录
                    sendSmsCode(phoneNum);
                }

                break;
            case R.id.bt_02://验证
                String code = et02.getText().toString().trim();
                if (phoneNum.isEmpty()) {
                    ToastUtil.showToast(PhoneVerificationActivity.this, "请输入手机号");
                    break;
                }
                if (!ValidatorUtil.isPhoneNumber(phoneNum)) {
                    ToastUtil.showToast(PhoneVerificationActivity.this, "请输入正确的手机号");
                    break;
                }
                // The checks run in order. With a valid number but no code ever requested, the
                // user is told to fetch a code even if the code field is filled.
                if (verificationCode.isEmpty()) {
                    ToastUtil.showToast(PhoneVerificationActivity.this, "请获取验证码");
                    break;
                }
                if (code.isEmpty()) {
                    ToastUtil.showToast(PhoneVerificationActivity.this, "请输入验证码");
                    break;
                }

                //获取到用户填入的验证码是否验证成功
                verifyCode(phoneNum, code);

                break;
        }
    }

    /**
     * 获取用户验证code
     *
     * @param phoneNum
     */
    private void sendWithdrawSms(String phoneNum) {
        // onStart makes bt01 unclickable so a second tap cannot fire another request while this
        // one runs, and onEnd makes it clickable again. On success the server's code is stored and
        // a VerifyCodeTimer of 60000 ms with 1000 ms ticks is started on bt01. On failure the
        // response text is shown as a toast.
        new WithdrawSendSmsJson(phoneNum, new RequestListener<WithdrawSendSmsJson.Info>() {

            @Override
            public void onStart(int w) {
                super.onStart(w);
                bt01.setClickable(false);
            }

            @Override
            public void onSuccess(String json, int w, WithdrawSendSmsJson.Info info) {
                super.onSuccess(json, w, info);
                ToastUtil.showToast(PhoneVerificationActivity.this, "短信验证码将发送至您的手机，请注意查收");
                verificationCode = info.identificationCode;
                new VerifyCodeTimer(1000 * 60, 1000, bt01).start();// 开启倒计时
            }

            @Override
            public void onFail(String json, int w) {
                super.onFail(json, w);
                ToastUtil.showToast(PhoneVerificationActivity.this, json);
            }

            @Override
            public void onEnd(String json, int w) {
                super.onEnd(json, w);
                bt01.setClickable(true);

            }
        }).execute(this);
    }

    /**
     * 获取用户验证code
     *
     * @param phoneNum
     */
    private void sendSmsCode(String phoneNum) {
        // Follows the same flow as sendWithdrawSms apart from the request class, so changes to the
        // button handling or the stored code belong in both.
        new SendCodeJson(phoneNum, new RequestListener<SendCodeJson.Info>() {

            @Override
            public void onStart(int w) {
                super.onStart(w);
                bt01.setClickable(false);
            }

            @Override
            public void onSuccess(String json, int w, SendCodeJson.Info info) {
                super.onSuccess(json, w, info);
                ToastUtil.showToast(PhoneVerificationActivity.this, "短信验证码将发送至您的手机，请注意查收");
                verificationCode = info.identificationCode;
                new VerifyCodeTimer(1000 * 60, 1000, bt01).start();// 开启倒计时
            }

            @Override
            public void onFail(String json, int w) {
                super.onFail(json, w);
                ToastUtil.showToast(PhoneVerificationActivity.this, json);
            }

            @Override
            public void onEnd(String json, int w) {
                super.onEnd(json, w);
                bt01.setClickable(true);

            }
        }).execute(this);
    }

    /**
     * 验证验证码正确性
     *
     * @param phoneNum
     * @param code
     */
    private void verifyCode(String phoneNum, String code) {
        // Sends the number, the typed code and the stored verificationCode. On success the next
        // screen gets the number re-read from et01 as UserName. Flow "2" also forwards UserNike,
        // UserIcon and weChatToken from the incoming intent. Flows "1" and "2" both open
        // RegisterActivity, and any other flow opens nothing.
        new YanzhengCodeJson(phoneNum, code, verificationCode, new RequestListener() {


            @Override
            public void onSuccess(String json, int w, Object o) {
                super.onSuccess(json, w, o);
                Intent intent = new Intent();
                intent.putExtra("UserName", et01.getText().toString().trim());
                if (flowType.equals("0")) {//跳转到忘记密码找回填写密码页面
                    PhoneVerificationActivity.this.openActivity(ForgetPassWordActivity.class, intent);
                } else if (flowType.equals("1")) {//跳转到注册页面
                    PhoneVerificationActivity.this.openActivity(RegisterActivity.class, intent);
                }else if (flowType.equals("2")){//第三方登录
                    intent.putExtra("UserNike",getIntent().getStringExtra("UserNike"));
                    intent.putExtra("UserIcon",getIntent().getStringExtra("UserIcon"));
                    intent.putExtra("weChatToken",getIntent().getStringExtra("weChatToken"));
                    PhoneVerificationActivity.this.openActivity(RegisterActivity.class,intent);
                }
            }

            @Override
            public void onFail(String json, int w) {
                super.onFail(json, w);
                ToastUtil.showToast(PhoneVerificationActivity.this, json);
            }
        }).execute(this);

    }
}
