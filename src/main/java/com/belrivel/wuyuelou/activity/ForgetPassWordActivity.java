/*
 * Sets a new password for the account named by the "UserName" intent extra. On KitKat and later
 * the screen gives itself a translucent status bar. The submit button runs local checks in a fixed
 * order, and when all of them pass, submitNewPassword sends the name and password through
 * ForgetPasswordJson. A successful response closes both this screen and PhoneVerificationActivity.
 */
package com.belrivel.wuyuelou.activity;

import android.content.Context;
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
import com.belrivel.wuyuelou.MyApplication;
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.conn.ForgetPasswordJson;
import com.belrivel.wuyuelou.util.InputFilters;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.util.ToastUtil;

public class ForgetPassWordActivity extends BaseActivity {

    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.et_02)
    EditText et02;
    @Bind(R.id.et_03)
    EditText et03;
    @Bind(R.id.bt_01)
    Button bt01;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fortpassword);
        // With the status bar translucent, a view as tall as the status bar is added at the top of
        // the decor view, colored by the value below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup mContentView = (ViewGroup) window.getDecorView();
            View mChildView = new View(window.getContext());
            int statusBarHeight = getStatusBarHeight(window.getContext());
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            lp.gravity = Gravity.TOP;
            mChildView.setLayoutParams(lp);
            mChildView.setBackgroundColor(Color.parseColor("#00fe3c4f"));
            //状态栏颜色设为透明
            mContentView.addView(mChildView);
        }
    }

    /**
     * Reads the platform's status_bar_height dimension; if the resource is not found the result is
     * 0, and the added view then has no height.
     */
    private static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int height = 0;
        if (resourceId > 0) {
            height = resources.getDimensionPixelSize(resourceId);
        }
        return height;
    }

    @Override
    public void initView() {
        //注解工具初始化
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        // Only the first password field gets these filters; the confirmation field is just
        // compared against it later.
        InputFilters.removeSpaces(et02);
        InputFilters.filterSymbols(et02);
    }

    @Override
    public void initListener() {
        bt01.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.bt_01:
                String newPassword = et02.getText().toString().trim();
                String confirmPassword = et03.getText().toString().trim();

                // The checks run in this order and stop at the first failure, so "abc-1" with an
                // empty confirmation reports the missing confirmation, not the dash or the length.
                // Both values are trimmed, so the 6-16 length bound applies to the trimmed text.
                if (newPassword.isEmpty()) {
                    ToastUtil.showToast(ForgetPassWordActivity.this, "请输入密码");
                    break;
                }
                if (confirmPassword.isEmpty()) {
                    ToastUtil.showToast(ForgetPassWordActivity.this, "请再次输入密码");
                    break;
                }
                if (newPassword.contains("-")){
                    ToastUtil.showToast(ForgetPassWordActivity.this, "密码不能含有特殊符号");
                    break;
                }
                if (!newPassword.equals(confirmPassword)) {
                    ToastUtil.showToast(ForgetPassWordActivity.this, "两次输入的密码不一致");
                    break;
                }
                if (newPassword.length()<6 || newPassword.length()>16) {
                    ToastUtil.showToast(ForgetPassWordActivity.this, "密码必须为6-16位");
                    break;
                }
                // The account name arrives as an intent extra; if it is absent, null is passed on.
                String userName = getIntent().getStringExtra("UserName");
                submitNewPassword(userName, newPassword);
        }
    }

    @Override
    public void initOther() {

    }

    private void submitNewPassword(String phoneNumber, String newPassword) {
        new ForgetPasswordJson(phoneNumber, newPassword, new RequestListener() {
            @Override
            public void onSuccess(String successJson, int requestCode, Object bean) {
                super.onSuccess(successJson, requestCode, bean);
                // Also finishes PhoneVerificationActivity through the app's activity manager, so
                // that screen is not left on the back stack.
                MyApplication.activityManager.finishActivity(PhoneVerificationActivity.class);
                finish();
            }

            @Override
            public void onFail(String failMsg, int requestCode) {
                super.onFail(failMsg, requestCode);
            }

            @Override
            public void onEnd(String result, int requestCode) {
                // onEnd shows the result text as a toast; onFail adds nothing beyond the base
                // handling.
                super.onEnd(result, requestCode);
                ToastUtil.showToast(ForgetPassWordActivity.this, result);
            }
        }).execute(this);
    }
}
