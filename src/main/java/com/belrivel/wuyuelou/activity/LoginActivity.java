/*
 * Signs the user in either with a phone number and password or through WeChat via ShareSDK, and
 * both paths end with a login to the Hyphenate chat server. Password login validates the fields,
 * sends them with LoginJson and passes the server-issued password to loginEasemob. The WeChat path
 * fetches the WeChat profile, then sends the WeChat user id with WeChatLoginJson. It either
 * continues the same way or, for this specific unregistered failure, opens phone verification with
 * the profile attached. User details reach the application's user cache only after the chat login
 * succeeds, and that success also closes this screen.
 */
package com.belrivel.wuyuelou.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.belrivel.wuyuelou.BaseActivity;
import com.belrivel.wuyuelou.MyApplication;
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.conn.LoginJson;
import com.belrivel.wuyuelou.conn.WeChatLoginJson;
import com.belrivel.wuyuelou.hyphenate.RobotUserManager;
import com.belrivel.wuyuelou.util.InputFilters;
import com.belrivel.wuyuelou.view.LoadingDialog;
import com.mob.tools.utils.UIHandler;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.util.ToastUtil;
import com.fenrilio.helper.util.ValidatorUtil;

import java.util.HashMap;

public class LoginActivity extends BaseActivity implements Handler.Callback, PlatformActionListener {
    @Bind(R.id.et_01)
    EditText et01;
    @Bind(R.id.et_02)
    EditText et02;
    @Bind(R.id.tv_01)
    TextView tv01;
    @Bind(R.id.tv_02)
    TextView tv02;
    @Bind(R.id.bt_02)
    Button bt02;
    @Bind(R.id.bt_01)
    Button bt01;


    /**
     * Used only on the WeChat path. It is shown before the profile fetch and dismissed on error,
     * on cancel, in returnWechatUser and in the WeChat server request callbacks.
     */
    private LoadingDialog loadingDialog;
    private HashMap<String, Object> userInfo = new HashMap<String, Object>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ShareSDK is initialised here, before the WeChat button can start an authorization.
        ShareSDK.initSDK(this);
        setContentView(R.layout.activity_login);
        // From API 19 the status bar is made translucent, so content draws beneath it. A view
        // exactly as tall as the status bar is then added at the top of the decor view to fill
        // that strip with its own colour.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup decorViewGroup = (ViewGroup) window.getDecorView();
            View statusBarView = new View(window.getContext());
            int statusBarHeight = getStatusBarHeight(window.getContext());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            layoutParams.gravity = Gravity.TOP;
            statusBarView.setLayoutParams(layoutParams);
            statusBarView.setBackgroundColor(Color.parseColor("#00fe3c4f"));
            decorViewGroup.addView(statusBarView);
        }
    }

    /**
     * Looks up the platform dimension status_bar_height and returns its pixel size, or 0 when the
     * id is not found. For example, a 24dp value on a density-3 screen gives 72.
     */
    private static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        // Filters are attached to both fields here, before any click reads them. The password
        // field gets one filter more than the phone field.
        InputFilters.removeSpaces(et02);
        InputFilters.removeSpaces(et01);
        InputFilters.filterSymbols(et02);
        // Created here, so the WeChat callbacks that dismiss it rely on initData having run before
        // them.
        loadingDialog = new LoadingDialog(this);
    }

    @Override
    public void initListener() {
        bt01.setOnClickListener(this);
        tv02.setOnClickListener(this);
        tv01.setOnClickListener(this);
        bt02.setOnClickListener(this);
    }

    /**
     * Receives the messages this class posts through UIHandler, with what values 1, 2 and 5.
     * Returning false reports each one as not handled.
     */
    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void widgetClick(View v) {
        Intent intent;
        // tv_01 and tv_02 both open PhoneVerificationActivity and differ only in the type extra,
        // "0" or "1". The WeChat registration path sends "2".
        switch (v.getId()) {
            case R.id.tv_01:
                intent = new Intent(this, PhoneVerificationActivity.class);
                intent.putExtra("type", "0");
                startActivity(intent);
                break;
            case R.id.tv_02:
                intent = new Intent(this, PhoneVerificationActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.bt_01:
                // Both inputs are trimmed, so a phone entry of only spaces counts as empty. The
                // checks run in order: empty phone, phone format, then empty password. The first
                // failure shows its toast and returns without sending a request.
                String password = et02.getText().toString().trim();
                String phoneNumber = et01.getText().toString().trim();
                if (phoneNumber.isEmpty()) {
                    ToastUtil.showToast(this, "请输入手机号");
                    return;
                }
                if (!ValidatorUtil.isPhoneNumber(phoneNumber)) {
                    ToastUtil.showToast(this, "请输入正确的手机号");
                    return;
                }
                if (password.isEmpty()) {
                    ToastUtil.showToast(this, "请输入密码");
                    return;
                }
                loginWithPassword(phoneNumber, password);
                break;
            case R.id.bt_02:
                Platform weChat = new Wechat(LoginActivity.this);
                authorize(weChat);
                break;
        }
    }

    private void authorize(Platform plat) {
        // With the stored account removed first, isValid is expected to be false below, which
        // sends the flow to the profile fetch in the else branch.
        plat.removeAccount();

        // Only a valid session with a non-empty user id takes this branch. It skips the profile
        // fetch and leaves through returnWechatUser without any server or chat login.
        if (plat.isValid() && !TextUtils.isEmpty(plat.getDb().getUserId())) {
            UIHandler.sendEmptyMessage(1, this);

            if (plat.getName().equals("Wechat")) {
                returnWechatUser(plat.getName());
            }


        } else {
            if (loadingDialog != null) {
                loadingDialog.show();
            }

            // The listener must be set before showUser. showUser requests the WeChat profile and
            // reports back through onComplete, onError or onCancel.
            plat.setPlatformActionListener(this);
            plat.SSOSetting(false);
            plat.showUser(null);

        }

    }

    /**
     * Posts message 2, carrying the platform name, to handleMessage. It then dismisses the dialog
     * if there is one and closes the screen.
     */
    private void returnWechatUser(String string) {
        Message msg = new Message();
        msg.what = 2;
        msg.obj = string;
        UIHandler.sendMessage(msg, this);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        finish();
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> stringObjectHashMap) {
        // Only the user-info action is handled. The WeChat user id read from the platform database
        // is what gets sent to the server as weChatToken. The nickname and icon are kept in case
        // registration is needed.
        if (action == Platform.ACTION_USER_INFOR) {
            if (platform.getName().equals("Wechat")) {
                userInfo.clear();
                userInfo = stringObjectHashMap;
                platform.getDb().getToken();
                String userName = platform.getDb().getUserName();
                platform.getDb().getUserGender();
                String headPo = platform.getDb().getUserIcon();
                String WeChatToken = platform.getDb().getUserId();
                Log.e("UserIcon", headPo);
                loginWechat(WeChatToken, userName, headPo);
            }

            // Message 5 is posted for any platform once user info arrives, after the WeChat
            // request has been started.
            UIHandler.sendEmptyMessage(5, this);
        }
    }

    /**
     * Each of the fail, success and end callbacks dismisses the dialog, so it closes however the
     * request finishes.
     */
    private void loginWechat(final String weChatToken, final String userNick, final String userIcon) {
        WeChatLoginJson weChatLoginJson = new WeChatLoginJson(weChatToken, new RequestListener<WeChatLoginJson.Info>() {
            @Override
            public void onFail(String msg, int code) {
                super.onFail(msg, code);
                loadingDialog.dismiss();
                // Only this exact server message leads to phone verification, using type "2" plus
                // the nickname, icon and WeChat id. Any other failure message is shown as a toast.
                if (msg.equals("微信未注册")) {
                    Intent intent = new Intent(LoginActivity.this, PhoneVerificationActivity.class);
                    intent.putExtra("type", "2");
                    intent.putExtra("UserNike", userNick);
                    intent.putExtra("UserIcon", userIcon);
                    intent.putExtra("weChatToken", weChatToken);
                    startActivity(intent);
                } else {
                    ToastUtil.showToast(LoginActivity.this, msg);
                }

            }

            @Override
            public void onSuccess(String msg, int code, WeChatLoginJson.Info result) {
                super.onSuccess(msg, code, result);
                loadingDialog.dismiss();
                // Unlike password login, the chat user name here comes from the server result and
                // not from local input.
                loginEasemob(result.userName, result.serverPassWord, result.userID, result.nickName, result.headPo);
            }

            @Override
            public void onEnd(String msg, int code) {
                super.onEnd(msg, code);
                loadingDialog.dismiss();
            }

        });
        weChatLoginJson.execute(this);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        loadingDialog.dismiss();
    }

    @Override
    public void onCancel(Platform platform, int i) {
        loadingDialog.dismiss();
    }

    @Override
    public void initOther() {

    }

    /**
     * No loading dialog is used on this path. On failure the server message is shown as a toast.
     * On success the typed phone number becomes the chat user name, paired with the password the
     * server issued.
     */
    private void loginWithPassword(final String phoneNumber, final String password) {
        LoginJson loginJson = new LoginJson(phoneNumber, password, new RequestListener<LoginJson.Info>() {
            @Override
            public void onFail(String msg, int code) {
                super.onFail(msg, code);
                ToastUtil.showToast(LoginActivity.this, msg);
            }

            @Override
            public void onSuccess(String msg, int code, LoginJson.Info result) {
                super.onSuccess(msg, code, result);
                loginEasemob(phoneNumber, result.serverPassWord, result.userID, result.nickName, result.headPo);
            }
        });
        loginJson.execute(this);
    }

    /**
     * Logs into the chat server. Only on success does it load groups and conversations, fill
     * MyApplication.userCache, close this screen and start the robot sync. On error only a toast
     * appears, and the cache is left unchanged.
     */
    private void loginEasemob(final String userName, final String password, final String userID, final String nickName, final String headPo) {
        EMClient.getInstance().login(userName, password, new EMCallBack() {//回调

            @Override
            public void onSuccess() {
                //加载所有群组
                EMClient.getInstance().groupManager().loadAllGroups();
                //加载所有会话
                EMClient.getInstance().chatManager().loadAllConversations();
                MyApplication.userCache.setUserId(userID);
                MyApplication.userCache.setPassword(password);
                MyApplication.userCache.setUserName(userName);
                // headPo is appended to a fixed host prefix, so the server is expected to return a
                // path and not a full address.
                MyApplication.userCache.setUserAvatar("http://shop.example" + headPo);
                MyApplication.userCache.setNickName(nickName);

                finish();

                Log.e("main", "登录聊天服务器成功！");

                //获取所有机器人用户
                final RobotUserManager robotUserManager = RobotUserManager.getInstance();
                robotUserManager.getRobotHelper().syncRobots();

            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String message) {
                // The toast is posted with runOnUiThread, so it shows on the main thread whichever
                // thread delivers the error.
                LoginActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        ToastUtil.showToast(LoginActivity.this, "登录失败");
                    }
                });
            }
        });
    }
}
