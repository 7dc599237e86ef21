/*
 * Settings screen that shows the cache size, clears the cache, sends an on/off value to the server
 * through ChangeMineDataJson, opens the about page and logs out. initView injects the views, and
 * initData and initListener read those fields, so they depend on it having run first. initOther
 * loads the current setting into pushEnabled. A click on rl_01 flips that flag and sends it back
 * to the server, and iv01's selected state follows it whenever a request succeeds.
 */
package com.belrivel.wuyuelou.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.EMCallBack;
import com.belrivel.wuyuelou.BaseActivity;
import com.belrivel.wuyuelou.MyApplication;
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.conn.ChangeMineDataJson;
import com.belrivel.wuyuelou.conn.SettingJson;
import com.belrivel.wuyuelou.hyphenate.RobotUserManager;
import com.belrivel.wuyuelou.view.DeleteDialog;
import com.belrivel.wuyuelou.wheel.ConfirmCallback;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.util.CacheUtil;
import com.fenrilio.helper.util.ToastUtil;

//设置页面
public class SettingActivity extends BaseActivity {

    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.rl_01)
    RelativeLayout rl01;
    @Bind(R.id.tv_01)
    TextView tv01;
    @Bind(R.id.rl_02)
    RelativeLayout rl02;
    @Bind(R.id.rl_03)
    RelativeLayout rl03;
    @Bind(R.id.bt_01)
    Button bt01;
    @Bind(R.id.iv_01)
    ImageView iv01;
    /**
     * Holds the confirm action of the dialog most recently opened; each rl_02 or bt_01 click
     * replaces it.
     */
    private ConfirmCallback dialogAction;
    /**
     * Starts false and is filled by initOther from the server; iv01's selected state is set from
     * it after each successful request.
     */
    private boolean pushEnabled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
    }

    @Override
    public void initView() {
        // The @Bind fields stay null until this runs, so initData and initListener need it first.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        tvTitle.setText("设置");

        // Any exception from the size lookup is only logged, leaving the label with its layout
        // text.
        try {
            tv01.setText(CacheUtil.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void initListener() {
        rl01.setOnClickListener(this);
        bt01.setOnClickListener(this);
        rl02.setOnClickListener(this);
        rl03.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {

        switch (v.getId()) {
            case R.id.rl_01:
                // The flag flips before the request is sent and is encoded as "1" for on and "0"
                // for off, so with pushEnabled false a click sets it to true and sends "1".
                pushEnabled = !pushEnabled;
                String messagePus = "";
                if (pushEnabled) {
                    messagePus = "1";
                } else {
                    messagePus = "0";
                }
                new ChangeMineDataJson(MyApplication.userCache.getUserId(), "7", messagePus, new RequestListener() {
                    @Override
                    public void onSuccess(String result, int totalPages, Object object) {
                        super.onSuccess(result, totalPages, object);
                        // The icon follows the flag only once the request reports success.
                        iv01.setSelected(pushEnabled);
                    }

                    @Override
                    public void onFail(String error, int failCode) {
                        super.onFail(error, failCode);
                    }

                    @Override
                    public void onEnd(String result, int totalPages) {
                        super.onEnd(result, totalPages);
                        // Shows the result string handed to onEnd as a toast.
                        ToastUtil.showToast(SettingActivity.this, result);
                    }
                }).execute(this, false);

                break;
            case R.id.rl_02:
                dialogAction = new ConfirmCallback() {

                    @Override
                    public void onConfirm() {

                        try {
                            // Clears the cache, then recomputes the size so the label shows the
                            // new total; an exception in either step is only logged and the label
                            // keeps its old text.
                            CacheUtil.clearCache(SettingActivity.this);
                            tv01.setText(CacheUtil.getTotalCacheSize(SettingActivity.this));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                };
                new DeleteDialog(context, dialogAction, 3).show();
                break;
            case R.id.rl_03:
                openActivity(AboutUsActivity.class);
                break;
            case R.id.bt_01:

                dialogAction = new ConfirmCallback() {

                    @Override
                    public void onConfirm() {
                        logout();
                    }
                };
                new DeleteDialog(this, dialogAction, 4).show();
                break;
        }
    }

    private void logout() {
        // Shows a progress dialog that a touch outside cannot dismiss; the success and error
        // callbacks below both dismiss it.
        final ProgressDialog pd = new ProgressDialog(this);
        String st = getResources().getString(R.string.Are_logged_out);
        pd.setMessage(st);
        pd.setCanceledOnTouchOutside(false);
        pd.show();

        RobotUserManager.getInstance().logout(false, new EMCallBack() {

            @Override
            public void onSuccess() {
                // The dialog is dismissed and the activity finished inside runOnUiThread, so this
                // code runs on the UI thread.
                runOnUiThread(new Runnable() {
                    public void run() {
                        pd.dismiss();
                        // Local user data is cleared only after logout succeeds, and result code 1
                        // is set before the activity finishes.
                        MyApplication.userCache.clearUserInfo();
                        setResult(1);
                        finish();
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, final String message) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        pd.dismiss();
                        // On error the user stays on this screen with their data kept; only the
                        // dialog goes away and a fixed message is shown.
                        Toast.makeText(SettingActivity.this, "unbind devicetokens failed", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    @Override
    public void initOther() {
        new SettingJson(MyApplication.userCache.getUserId(), new RequestListener<SettingJson.Info>() {
            @Override
            public void onSuccess(String result, int totalPages, SettingJson.Info object) {
                super.onSuccess(result, totalPages, object);


                // Only the exact string "true" turns the flag on; any other value turns it off.
                if (object.MessagePus.equals("true")) {
                    //开
                    pushEnabled = true;
                } else {
                    pushEnabled = false;
                }


                // Shows the loaded value on the icon.
                iv01.setSelected(pushEnabled);

            }

            @Override
            public void onFail(String error, int failCode) {
                super.onFail(error, failCode);
                // A failed load leaves pushEnabled at its starting value of false and shows the
                // error text.
                ToastUtil.showToast(SettingActivity.this, error);
            }
        }).execute(this);
    }
}
