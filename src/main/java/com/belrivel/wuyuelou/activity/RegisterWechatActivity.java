/*
 * Runs a second sign-up screen with the same register, app-server login and chat login chain as
 * the other register activity. It sends an empty WeChat token and icon, applies stricter password
 * rules, and checks the agreement toggle only after every input check. register on success calls
 * login3, whose response feeds loginEasemob, which fills MyApplication.userCache and closes the
 * verification, login and current screens. The static helpers isAllSameChar, isAscendingSequence
 * and isDescendingSequence turn away easily guessed passwords, and isAllDigits backs both the
 * nickname check and the sequence checks.
 */
package com.belrivel.wuyuelou.activity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.belrivel.wuyuelou.BaseActivity;
import com.belrivel.wuyuelou.MyApplication;
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.conn.LoginJson;
import com.belrivel.wuyuelou.conn.RegistJson;
import com.belrivel.wuyuelou.util.InputFilters;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.util.ToastUtil;

import java.io.UnsupportedEncodingException;

public class RegisterWechatActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.et_01)
    EditText et01;
    @Bind(R.id.et_02)
    EditText et02;
    @Bind(R.id.et_03)
    EditText et03;
    @Bind(R.id.tv_03)
    TextView tv03;
    @Bind(R.id.bt_01)
    Button bt01;
    @Bind(R.id.iv_01)
    ImageView iv01;
    @Bind(R.id.back)
    LinearLayout back;
    /**
     * Account name from the UserName extra, empty when absent. It is used as the username for both
     * register and login3.
     */
    private String userName = "";
    /**
     * Agreement toggle, initially accepted. Each iv_01 click flips it and updates the image's
     * selected state to match.
     */
    private boolean agreeChecked = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat_register);
        // FLAG_TRANSLUCENT_STATUS exists from API 19. Below that, no overlay view is added.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            // 先设置透明度全透明
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 获取到状态栏高度
            ViewGroup decorView = (ViewGroup) window.getDecorView();
            View statusBarView = new View(window.getContext());
            // The overlay is as tall as the platform status bar and pinned to the top of the decor
            // view.
            int statusHeight = getStatusBarHeight(window.getContext());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup
                    .LayoutParams.MATCH_PARENT,
                    statusHeight);
            params.gravity = Gravity.TOP;
            statusBarView.setLayoutParams(params);
            statusBarView.setBackgroundColor(Color.parseColor("#00fe3c4f"));
            decorView.addView(statusBarView);
        }
    }

    /**
     * Returns 0 when the platform has no status_bar_height dimension, because getIdentifier then
     * gives 0.
     */
    private static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen",
                "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    @Override
    public void initView() {
        // initData and initListener use the bound fields, so binding must come first.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {

        iv01.setSelected(agreeChecked);
        isClickAllowed();
        if (getIntent().getStringExtra("UserName") != null) {
            userName = getIntent().getStringExtra("UserName");
        }
    }

    @Override
    public void initListener() {
        bt01.setOnClickListener(this);
        iv01.setOnClickListener(this);
        tv03.setOnClickListener(this);

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.iv_01:
                agreeChecked = !agreeChecked;
                iv01.setSelected(agreeChecked);
                break;

            case R.id.tv_03:
                openActivity(XieyiActivity.class);
                break;
            case R.id.bt_01:
                // Trimming means surrounding spaces count toward no limit and are never sent.
                String nickname = et01.getText().toString().trim();
                String password = et02.getText().toString().trim();
                String repeatPassword = et03.getText().toString().trim();
                // Each failed check shows one toast and returns, so later checks and the request
                // are skipped.
                try {

                    if (nickname.isEmpty()) {
                        ToastUtil.showToast(this, "请输入昵称");
                        return;
                    }
                    // A Chinese character takes two GBK bytes and an ASCII character one. One
                    // letter (1 byte) is too short, and 14 bytes allows 7 Chinese or 14 ASCII
                    // characters.
                    if (nickname.getBytes("GBK").length < 2) {
                        ToastUtil.showToast(this, "昵称最少两位");
                        return;
                    }
                    if (nickname.getBytes("GBK").length > 14) {
                        ToastUtil.showToast(RegisterWechatActivity.this, "不得超过7个汉字或14个字节的长度");
                        return;
                    }
                    if (RegisterWechatActivity.isAllDigits(nickname)) {
                        ToastUtil.showToast(this, "昵称不能为纯数字");
                        return;
                    }
                    if (password.isEmpty()) {
                        ToastUtil.showToast(this, "请输入密码");
                        return;
                    }
                    if (repeatPassword.isEmpty()) {
                        ToastUtil.showToast(this, "请再次输入密码");
                        return;
                    }
                    // The three simplicity checks see only the first password and run before the
                    // length check. So 123 gets the too-simple toast rather than the length toast,
                    // and aaaaaaaa is rejected even though its length is valid.
                    if (RegisterWechatActivity.isAllSameChar(password)) {
                        ToastUtil.showToast(RegisterWechatActivity.this, "密码太简单");
                        return;
                    }
                    if (RegisterWechatActivity.isAscendingSequence(password)) {
                        ToastUtil.showToast(RegisterWechatActivity.this, "密码太简单");
                        return;
                    }
                    if (RegisterWechatActivity.isDescendingSequence(password)) {
                        ToastUtil.showToast(RegisterWechatActivity.this, "密码太简单");
                        return;
                    }

                    // The repeat must match exactly after trimming; abc12345 against abc1234 fails
                    // here.
                    if (!password.equals(repeatPassword)) {
                        ToastUtil.showToast(this, "两次输入密码不一致");
                        return;
                    }
                    // 8 to 16 chars are allowed: the 7-char abc1234 fails and the 8-char abc12345
                    // passes.
                    if (!(password.length() >= 8 && password.length() <= 16)) {
                        ToastUtil.showToast(this, "请输入8—16位的密码");
                        return;
                    }

                    // The agreement is checked only after all input checks pass, so an unchecked
                    // box is reported last.
                    if (!agreeChecked) {
                        ToastUtil.showToast(this, "请仔细阅读注册协议并接受");
                        return;
                    }
                    // This screen passes empty strings for the WeChat token and icon.
                    register(userName, password, "", nickname, "");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void initOther() {

    }

    private void register(final String username, final String password, String weChatToken, String nickname, String userIcon) {
        new RegistJson(username, password, weChatToken, nickname,
                userIcon, new RequestListener<RegistJson.Info>() {
            @Override
            public void onSuccess(String url, int resultCode, RegistJson.Info infoDatas) {
                super.onSuccess(url, resultCode, infoDatas);
                // After a successful registration, it logs in at once with the same username and
                // typed password.
                login3(username, password);

            }

            @Override
            public void onFail(String url, int resultCode) {
                super.onFail(url, resultCode);
                ToastUtil.showToast(RegisterWechatActivity.this, url);
            }
        }

        ).

                execute(this);
    }

    private void login3(final String username, final String password) {
        new LoginJson(username, password,

                new RequestListener<LoginJson.Info>() {
                    @Override
                    public void onSuccess(String url, int resultCode, LoginJson.Info infoDatas) {
                        super.onSuccess(url, resultCode, infoDatas);
                        // The chat login uses the serverPassWord from the app-server response
                        // rather than the typed password.
                        loginEasemob(username, infoDatas.serverPassWord, infoDatas.userID, infoDatas.nickName, infoDatas.headPo);
                    }

                    @Override
                    public void onFail(String url, int resultCode) {
                        super.onFail(url, resultCode);
                        ToastUtil.showToast(RegisterWechatActivity.this, url);
                    }
                }

        ).

                execute(this);
    }

    private void loginEasemob(final String username, final String pwd, final String userID,
                              final String nickName, final String headPo) {
        EMClient.getInstance().login(username, pwd, new EMCallBack() {
            @Override
            public void onSuccess() {
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                MyApplication.userCache.setUserId(userID);
                MyApplication.userCache.setPassword(pwd);
                MyApplication.userCache.setUserName(username);
                // headPo is appended to a fixed server prefix, so it has to be a path on that
                // server.
                MyApplication.userCache.setUserAvatar("http://app-server.example" + headPo);
                MyApplication.userCache.setNickName(nickName);
                //登录成功后，关闭验证码页和登录页
                MyApplication.activityManager.finishActivity(PhoneVerificationActivity.class);
                MyApplication.activityManager.finishActivity(LoginActivity.class);
                // This screen is finished only after the verification and login screens are
                // closed.
                MyApplication.activityManager.finishCurrentActivity();
                Log.e("main", "登录聊天服务器成功！");
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                // runOnUiThread makes sure the toast runs on the main thread, whichever thread
                // reports the error.
                RegisterWechatActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(RegisterWechatActivity.this, "登录失败");
                    }
                });
            }
        });
    }

    /**
     * The string must be non-empty, because charAt(0) throws otherwise; callers reject empty input
     * first. For example, 1111 returns true and 1121 returns false at index 2.
     */
    public static boolean isAllSameChar(String str) {
        char c = str.charAt(0);
        for (int i = 0; i < str.length(); i++) {
            if (c != str.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true only for all-digit strings where each digit is one more than the one before.
     * 1234 is true and 1243 stops at index 3; 9012 is false because 0 is not 10, so there is no
     * wrap-around. A single digit or an empty string returns true.
     */
    public static boolean isAscendingSequence(String str) {
        Boolean ascendingFlag = true;
        if (isAllDigits(str)) {
            for (int i = 0; i < str.length(); i++) {
                if (i > 0 && Integer.parseInt("" + str.charAt(i)) != Integer.parseInt(str.charAt(i - 1) + "") + 1) {
                    return false;
                }
            }
        } else {
            // Any non-digit character, as in abcd, makes the result false without checking the
            // order.
            ascendingFlag = false;
        }
        return ascendingFlag;
    }

    /**
     * The mirror of isAscendingSequence: each digit must be one less than the previous. 4321 is
     * true, 4320 fails at index 3, and 1098 fails because 0 is not 1 - 1 = 0 only for the pair
     * 1,0, then 9 is not -1.
     */
    public static boolean isDescendingSequence(String str) {
        Boolean descendingFlag = true;
        if (isAllDigits(str)) {
            for (int i = 0; i < str.length(); i++) {
                if (i > 0 && Integer.parseInt("" + str.charAt(i)) != Integer.parseInt(str.charAt(i - 1) + "") - 1) {
                    return false;
                }
            }
        } else {
            descendingFlag = false;
        }
        return descendingFlag;
    }

    //判断字符或字符串中是不是都为数字
    public static boolean isAllDigits(String str) {
        // Character.isDigit decides each char. The empty string returns true since the loop never
        // runs, and 12a3 returns false at index 2.
        boolean isAllDigits = true;
        for (int i = 0; i < str.length(); i++) {
            if (!(Character.isDigit(str.charAt(i)))) {
                isAllDigits = false;
                break;
            }
        }
        return isAllDigits;
    }


    /**
     * 验证空格号 特殊字符
     */
    private void isClickAllowed() {

        // Puts the space and symbol filters on all three inputs; initData calls this after
        // binding.
        InputFilters.removeSpaces(et01);
        InputFilters.removeSpaces(et02);
        InputFilters.removeSpaces(et03);

        InputFilters.filterSymbols(et01);
        InputFilters.filterSymbols(et02);
        InputFilters.filterSymbols(et03);

    }

}
