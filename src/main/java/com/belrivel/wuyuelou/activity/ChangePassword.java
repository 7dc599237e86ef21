/*
 * Screen for setting a new password, with two paths chosen by whether the intent carries
 * "UserName". With that extra, widgetClick calls resetPassword with that name and closes on
 * success. Without it, widgetClick calls changePassword for the cached user id, and on success
 * logout signs out through RobotUserManager, clears the cached user, closes the profile screen and
 * opens login. initData reads et02, et03 and tvTitle, so it depends on initView having bound them
 * first, and widgetClick depends on the mode set in initData.
 */
package com.belrivel.wuyuelou.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.EMCallBack;
import com.belrivel.wuyuelou.BaseActivity;
import com.belrivel.wuyuelou.MyApplication;
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.conn.ChangeMineDataJson;
import com.belrivel.wuyuelou.conn.ForgetPasswordJson;
import com.belrivel.wuyuelou.hyphenate.RobotUserManager;
import com.belrivel.wuyuelou.util.InputFilters;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.util.ToastUtil;

/**
 * 更新密码页面
 */
public class ChangePassword extends BaseActivity {

    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.et_02)
    EditText et02;
    @Bind(R.id.et_03)
    EditText et03;
    @Bind(R.id.bt_01)
    Button bt01;

    /**
     *
     * 0 忘记密码进来的，需要传用户名和新密码,更改成功后直接关闭页面
     * 1 会员中心进来的,修改成功后需要退出登录到登录页
     *
     * */
    private String mode = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_change_password);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {

        InputFilters.removeSpaces(et02);
        InputFilters.removeSpaces(et03);

        InputFilters.filterSymbols(et02);
        InputFilters.filterSymbols(et03);

        tvTitle.setText("修改密码");

        // Only the presence of the extra is tested: an intent with "UserName" set to an empty
        // string still selects mode "0" and sends that empty name to resetPassword.
        if(getIntent().getStringExtra("UserName") != null){

            mode="0";

        }else{

            mode="1";
        }

    }

    @Override
    public void initListener() {

        bt01.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {

        switch (v.getId()) {

            case R.id.bt_01://确定

                // Checks run in a fixed order, and only the first failure is shown. For pw1
                // "abc12" and pw2 "", the re-enter prompt appears before the length rule is
                // checked. For "abcdef" and "abcdeg", the length passes at 6 and the mismatch
                // message appears. Length is checked on pw1 alone, because pw2 must equal it
                // anyway.
                String pw1=et02.getText().toString();
                String pw2 =et03.getText().toString();

                if(pw1.isEmpty()){

                    ToastUtil.showToast(this,"请输入密码");

                }else if(pw2.isEmpty()){

                    ToastUtil.showToast(this,"请再次输入密码");

                }else if(pw1.length() >= 6&&pw1.length() <=16){

                    if(pw1.equals(pw2)){

                        // Rejects any password containing "-", on top of the input filters set in
                        // initData.
                        if(!pw1.contains("-")){

                            if(mode.equals("0")){

                                // Reads the user name from the intent again at click time rather
                                // than storing it.
                                resetPassword(getIntent().getStringExtra("UserName"),pw1);

                            }else{

                                changePassword(pw1);
                            }

                        }else{

                            ToastUtil.showToast(this,"密码不能含有特殊符号");
                        }

                    }else{

                        ToastUtil.showToast(this,"两次输入的密码不一致");

                    }

                }else{

                    ToastUtil.showToast(this,"密码必须为6-16位");
                }

                break;
        }
    }

    @Override
    public void initOther() {

    }

    private void changePassword(String pw){

        // The "1" argument selects the password change in ChangeMineDataJson;
        // ChangeUsernameActivity uses "5" with the same class for the nickname.
        new ChangeMineDataJson(MyApplication.userCache.getUserId(),"1",pw, new RequestListener() {
            @Override
            public void onSuccess(String json, int id, Object object) {
                super.onSuccess(json, id, object);


                // A successful change on this path always ends the session, so the user must log
                // in again with the new password.
                ChangePassword.this.logout();

            }

            @Override
            public void onFail(String fail, int id) {
                super.onFail(fail, id);
            }

            @Override
            public void onEnd(String json, int id) {
                super.onEnd(json, id);

                // Shows the json text from onEnd as a toast; onFail adds nothing beyond the base
                // call, so this toast is the only feedback this listener shows.
                ToastUtil.showToast(ChangePassword.this,json);

            }
        }).execute(this);
    }

    private void resetPassword(String userName,String password){

        new ForgetPasswordJson(userName,password,new RequestListener(){
            @Override
            public void onSuccess(String json, int id, Object object) {
                super.onSuccess(json, id, object);

                // Reset success only closes this screen and does not touch the login state.
                ChangePassword.this.finish();
            }

            @Override
            public void onFail(String fail, int id) {
                super.onFail(fail, id);
            }

            @Override
            public void onEnd(String json, int id) {
                super.onEnd(json, id);

                ToastUtil.showToast(ChangePassword.this,json);

            }
        }).execute(this);
    }

    private void logout(){

        // The dialog cannot be dismissed by touching outside it, so it stays up until one of the
        // logout callbacks dismisses it.
        final ProgressDialog pd = new ProgressDialog(this);
        String st = getResources().getString(R.string.Are_logged_out);
        pd.setMessage(st);
        pd.setCanceledOnTouchOutside(false);
        pd.show();

        RobotUserManager.getInstance().logout(false, new EMCallBack() {

            @Override
            public void onSuccess() {
                // Dialog and activity calls from the EMCallBack are posted with runOnUiThread, so
                // they run on the main thread whichever thread the callback arrives on.
                runOnUiThread(new Runnable() {
                    public void run() {

                        pd.dismiss();
                        // Cached user data is cleared before the login screen opens; this screen
                        // finishes last, after the profile screen has been closed through
                        // activityManager.
                        MyApplication.userCache.clearUserInfo();

                        MyApplication.activityManager.finishActivity(MyProfileActivity.class);

                        ChangePassword.this.openActivity(LoginActivity.class);

                        MainActivity.isClickAllowed();

                        ChangePassword.this.finish();
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String message) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        // By this point the server has already accepted the new password; only the
                        // logout failed, and the user stays on this screen.
                        pd.dismiss();

                        Toast.makeText(ChangePassword.this, "unbind devicetokens failed", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

}
