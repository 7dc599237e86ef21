/*
 * Runs a sign-up screen that checks a nickname and a twice-entered password, registers the
 * account, logs in to the app server, and then logs in to the Hyphenate chat client. The account
 * name, and optionally a WeChat token, icon and nickname, arrive as intent extras. A successful
 * register starts login2, whose response supplies the server password, user id, nickname and
 * avatar path passed to loginEasemob. loginEasemob fills MyApplication.userCache and closes the
 * earlier screens and this one. The agreement toggle lives in agreeChecked, which initData and the
 * click handler share.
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

public class RegisterActivity extends BaseActivity {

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
     * Account name from the UserName extra. It stays empty when the extra is missing and is sent
     * as the username to both register and the follow-up login.
     */
    private String userName = "";
    /**
     * Agreement toggle, starting as accepted. The iv_01 click flips it, the image's selected state
     * mirrors it, and registration is refused while it is false.
     */
    private boolean agreeChecked = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // FLAG_TRANSLUCENT_STATUS needs API 19; on older versions no overlay view is added.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            // 先设置透明度全透明
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 获取到状态栏高度
            ViewGroup decorView = (ViewGroup) window.getDecorView();
            // A plain view sized to the status bar height is laid over the top of the decor view,
            // giving the area behind the translucent status bar its own background.
            View statusBarView = new View(window.getContext());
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
     * getIdentifier returns 0 when the platform has no status_bar_height dimension, so the height
     * falls back to 0 and the overlay view gets zero height.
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
        // initData and initListener dereference the @Bind fields, so this binding has to run
        // before them.
        ButterKnife.bind(this);
    }


    @Override
    public void initData() {

        iv01.setSelected(agreeChecked);
        isClickAllowed();

        if (getIntent().getStringExtra("UserName") != null) {
            userName = getIntent().getStringExtra("UserName");
        }

        if (getIntent().getStringExtra("UserNike") != null) {
            // A passed-in nickname is prefilled, and the cursor is moved to its end; a 3-character
            // nickname puts the selection at index 3.
            et01.setText(getIntent().getStringExtra("UserNike"));
            et01.setSelection(et01.getText().toString().length());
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
            case R.id.bt_01:
                // All three inputs are trimmed, so surrounding whitespace neither counts toward
                // the length limits nor reaches the server.
                String nickname = et01.getText().toString().trim();
                String password = et02.getText().toString().trim();
                String repeatPassword = et03.getText().toString().trim();

                // The first check that fails shows its toast and returns, so no network call is
                // made.
                try {
                    if (!agreeChecked) {
                        ToastUtil.showToast(this, "请仔细阅读注册许可协议并接受");
                        return;
                    }
                    if (nickname.isEmpty()){
                        ToastUtil.showToast(this, "请输入昵称");
                        return;
                    }
                    // Length is counted in GBK bytes, where a Chinese character takes two and an
                    // ASCII character one. A single letter is 1 byte and is rejected; one Chinese
                    // character is 2 and passes. The limit of 14 allows 7 Chinese or 14 ASCII
                    // characters.
                    if (nickname.getBytes("GBK").length < 2) {
                        ToastUtil.showToast(this, "昵称最少两位");
                        return;
                    }

                    if (nickname.getBytes("GBK").length > 14) {
                        ToastUtil.showToast(this, "不得超过7个汉字");
                        return;
                    }
                    // Rejects nicknames such as 12345. The empty case never gets here because it
                    // was rejected above.
                    if (RegisterActivity.isAllDigits(nickname)) {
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
                    if (password.contains("-")) {
                        ToastUtil.showToast(this, "密码不能含有特殊符号");
                        return;
                    }
                    if (!password.equals(repeatPassword)) {
                        ToastUtil.showToast(this, "两次输入的密码不一致");
                        return;
                    }
                    // Counts chars of the trimmed password: abc12 (5) fails and abc123 (6) passes,
                    // up to 16.
                    if (!(password.length() >= 6 && password.length() <= 16)) {
                        ToastUtil.showToast(this, "密码必须为6-16位");
                        return;
                    }

                    String weChatToken = "";
                    String UserIcon = "";
                    // The icon is read only when a token extra exists. Otherwise both values stay
                    // empty strings.
                    if (getIntent().getStringExtra("weChatToken") != null) {
                        weChatToken = getIntent().getStringExtra("weChatToken");
                        UserIcon = getIntent().getStringExtra("UserIcon");
                    }

                    register(userName, password, weChatToken, nickname, UserIcon);

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_01:
                agreeChecked = !agreeChecked;
                iv01.setSelected(agreeChecked);
                break;
            case R.id.tv_03:
                openActivity(XieyiActivity.class);
                break;
        }
    }

    @Override
    public void initOther() {

    }

    private void register(final String username, final String password, String weChatToken, String nickname, String userIcon) {
        // The request carries its listener and is started by execute(this); the outcome arrives
        // through the listener's callbacks.
        new RegistJson(username, password, weChatToken, nickname, userIcon, new RequestListener<RegistJson.Info>() {
            @Override
            public void onSuccess(String url, int resultCode, RegistJson.Info infoDatas) {
                super.onSuccess(url, resultCode, infoDatas);
                // After registration succeeds, the same username and the password the user typed
                // are used to log in at once.
                login2(username, password);
            }

            @Override
            public void onFail(String url, int resultCode) {
                super.onFail(url, resultCode);
            }

            @Override
            public void onEnd(String url, int resultCode) {
                super.onEnd(url, resultCode);
                ToastUtil.showToast(RegisterActivity.this, url);
            }
        }).execute(this);
    }

    private void login2(final String username, final String password) {
        new LoginJson(username, password, new RequestListener<LoginJson.Info>() {
            @Override
            public void onSuccess(String url, int resultCode, LoginJson.Info infoDatas) {
                super.onSuccess(url, resultCode, infoDatas);
                // The chat login gets the serverPassWord from this response, not the password
                // typed on this screen.
                loginEasemob(username, infoDatas.serverPassWord, infoDatas.userID, infoDatas.nickName, infoDatas.headPo);
            }

            @Override
            public void onFail(String url, int resultCode) {
                super.onFail(url, resultCode);
                ToastUtil.showToast(RegisterActivity.this, url);
            }
        }).execute(this);
    }

    private void loginEasemob(final String username, final String pwd, final String userID, final String nickName, final String headPo) {

        EMClient.getInstance().login(username, pwd, new EMCallBack() {
            @Override
            public void onSuccess() {
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                MyApplication.userCache.setUserId(userID);
                MyApplication.userCache.setPassword(pwd);
                MyApplication.userCache.setUserName(username);
                // The avatar URL is a fixed server prefix with headPo appended, so headPo has to
                // be a path on that server.
                MyApplication.userCache.setUserAvatar("http://app-server.example" + headPo);
                MyApplication.userCache.setNickName(nickName);
                //登录成功后，关闭验证码页和登录页
                MyApplication.activityManager.finishActivity(PhoneVerificationActivity.class);
                MyApplication.activityManager.finishActivity(LoginActivity.class);
                // The current screen is finished last, after the verification and login screens
                // are closed.
                MyApplication.activityManager.finishCurrentActivity();
                Log.e("main", "登录聊天服务器成功！");
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                // The toast is posted through runOnUiThread so it shows on the main thread
                // whatever thread delivers the error; code and message are not shown.
                RegisterActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(RegisterActivity.this, "登录失败");
                    }
                });
            }
        });

    }

    /**
     * 验证空格号 特殊字符
     */
    private void isClickAllowed() {

        // Installs the space and symbol filters on all three inputs. It runs from initData, after
        // binding.
        InputFilters.removeSpaces(et01);
        InputFilters.removeSpaces(et02);
        InputFilters.removeSpaces(et03);

        InputFilters.filterSymbols(et01);
        InputFilters.filterSymbols(et02);
        InputFilters.filterSymbols(et03);

    }

    //判断字符或字符串中是不是都为数字
    public static boolean isAllDigits(String str) {
        // An empty string returns true because the loop never runs; 12a3 returns false at index 2.
        boolean isAllDigits = true;
        for (int i = 0; i < str.length(); i++) {
            if (!(Character.isDigit(str.charAt(i)))) {
                isAllDigits = false;
                break;
            }
        }
        return isAllDigits;
    }
}
