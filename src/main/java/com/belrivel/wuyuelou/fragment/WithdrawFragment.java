/*
 * Shows a withdrawal form and drives it through server calls: loading the user's data, sending an
 * SMS code, then checking that code and submitting the withdrawal. Once the activity exists and
 * the fragment is visible, loadWithdrawData puts the real name in tv01, stores the phone number
 * and refills bankList. The chosen bank arrives by broadcast into tv03, and the province comes
 * from an AddressDialog into tv02. Submit checks the fields in order, verifies the SMS code, then
 * posts the withdrawal and finishes the host activity on success.
 */
package com.belrivel.wuyuelou.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrivel.wuyuelou.MyApplication;
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.activity.ChooseBankActivity;
import com.belrivel.wuyuelou.conn.WithdrawDataJson;
import com.belrivel.wuyuelou.conn.WithdrawSendSmsJson;
import com.belrivel.wuyuelou.conn.WithdrawSubmitJson;
import com.belrivel.wuyuelou.conn.YanzhengCodeJson;
import com.belrivel.wuyuelou.util.VerifyCodeTimer;
import com.belrivel.wuyuelou.view.AddressDialog;
import com.belrivel.wuyuelou.wheel.ConfirmCallback;
import com.fenrilio.helper.fragment.AppV4Fragment;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.util.ToastUtil;
import com.fenrilio.helper.util.ValidatorUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WithdrawFragment extends AppV4Fragment implements View.OnClickListener, View.OnTouchListener {

    @Bind(R.id.tv_01)
    TextView tv01;
    @Bind(R.id.iv_01)
    ImageView iv01;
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
    @Bind(R.id.activity_main)
    LinearLayout activityMain;

    /**
     * Bank names from the last loadWithdrawData call; cleared and refilled on each load and handed
     * whole to ChooseBankActivity.
     */
    private List<String> bankList = new ArrayList<>();

    /**
     * Stays empty until loadWithdrawData succeeds; bt_01 refuses to request a code while it is
     * empty.
     */
    private String phoneNumber = "";

    /**
     * The identificationCode from the last successful SMS request; submit is blocked while this is
     * empty and sends it to YanzhengCodeJson with the typed code.
     */
    private String verifyCode = "";

    private ConfirmCallback addressCallback;

    @Bind(R.id.tv_03)
    TextView tv03;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_withdraw, null);

        // Touches that no child takes stop at this root view instead of falling through to
        // whatever lies behind the fragment.
        view.setOnTouchListener(this);
        // Binding must come before bindClickListeners, which dereferences the bound fields.
        ButterKnife.bind(this, view);

        // Registered once per view creation and unregistered in onDestroyView, so the receiver,
        // which writes to tv03, is only live while the views are bound.
        registerBankReceiver();

        bindClickListeners();

        return view;
    }

    /**
     * Puts the bankname extra of any app.broadcast.withdraw broadcast into tv03. Submit later
     * reads tv03 as the chosen bank and treats the prompt '请选择银行' as unset.
     */
    private BroadcastReceiver bankReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            tv03.setText(intent.getStringExtra("bankname"));
        }
    };

    private void registerBankReceiver() {
        getActivity().registerReceiver(bankReceiver, new IntentFilter("app.broadcast.withdraw"));
    }

    private void bindClickListeners() {
        tv02.setOnClickListener(this);
        tv03.setOnClickListener(this);
        bt01.setOnClickListener(this);
        bt02.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the ids of the four views registered in bindClickListeners; any other id
        // falls through with no effect.
        switch (v.getId()) {
            case R.id.tv_02:
                showAddressDialog();
                break;
            case R.id.tv_03: {
                // When tv01 still shows the prompt '请完成实名认证', no real name has loaded, so the bank
                // list is not opened.
                if (tv01.getText().toString().equals("请完成实名认证")) {
                    ToastUtil.showToast(getActivity(), "您还没有通过实名认证");
                } else {
                    Intent intent = new Intent(getActivity(), ChooseBankActivity.class);
                    // bankList goes over as a Serializable extra under 'list'; the list is empty
                    // if loadWithdrawData has not filled it yet.
                    intent.putExtra("list", (Serializable) bankList);
                    startActivity(intent);
                }
                break;
            }
            case R.id.bt_01: {
                //获取短信验证码
                if (phoneNumber.isEmpty()) {
                    ToastUtil.showToast(getActivity(), "您还没有通过实名认证");
                    return;
                }
                new WithdrawSendSmsJson(phoneNumber, new RequestListener<WithdrawSendSmsJson.Info>() {

                    @Override
                    public void onStart(int requestCode) {
                        super.onStart(requestCode);
                        // bt01 is unclickable while the request runs, so repeated taps don't send
                        // several requests; onEnd makes it clickable again.
                        bt01.setClickable(false);
                    }

                    @Override
                    public void onSuccess(String message, int responseCode, WithdrawSendSmsJson.Info info) {
                        super.onSuccess(message, responseCode, info);
                        ToastUtil.showToast(getActivity(), "短信验证码将发送至您的手机，请注意查收");
                        // Each successful request overwrites the stored code, so only the latest
                        // one is checked at submit.
                        verifyCode = info.identificationCode;
                        //开启倒计时60秒
                        VerifyCodeTimer timer = new VerifyCodeTimer(60000L, 1000L, bt01);
                        timer.start();
                    }

                    @Override
                    public void onFail(String errorMessage, int responseCode) {
                        super.onFail(errorMessage, responseCode);
                        ToastUtil.showToast(getActivity(), errorMessage);
                    }

                    @Override
                    public void onEnd(String errorMessage, int responseCode) {
                        super.onEnd(errorMessage, responseCode);
                        bt01.setClickable(true);
                    }
                }).execute(getActivity());
                break;
            }
            case R.id.bt_02: {
                //提交
                String realName = tv01.getText().toString();
                String branchName = tv03.getText().toString();
                String alipayNumber = et01.getText().toString();
                String bankProvince = tv02.getText().toString();
                String bankBranchName = et02.getText().toString();
                String withdrawCash = et03.getText().toString();
                String smsCode = et04.getText().toString();
                // Checks run in a fixed order and only the first failure is toasted. For example,
                // an empty et03 together with an unset bank reports '请选择银行' first. Prompt texts
                // left in tv01, tv03 and tv02 count as unset.
                if (realName.equals("请完成实名认证")) {
                    ToastUtil.showToast(getActivity(), "未检测到您的名字");
                } else if (branchName.equals("请选择银行")) {
                    ToastUtil.showToast(getActivity(), "请选择银行");
                } else if (alipayNumber.isEmpty()) {
                    ToastUtil.showToast(getActivity(), "请输入银行卡号");
                } else if (bankProvince.equals("请选择开户省市")) {
                    ToastUtil.showToast(getActivity(), "请选择开户省市");
                } else if (bankBranchName.isEmpty()) {
                    ToastUtil.showToast(getActivity(), "请输入开户支行");
                } else if (withdrawCash.isEmpty()) {
                    ToastUtil.showToast(getActivity(), "请输入提现金额");
                } else if (!ValidatorUtil.isPositiveAmount(withdrawCash)) {
                    ToastUtil.showToast(getActivity(), "请输入正确的提现金额");
                } else if (verifyCode.isEmpty()) {
                    ToastUtil.showToast(getActivity(), "请获取验证码");
                } else if (smsCode.isEmpty()) {
                    ToastUtil.showToast(getActivity(), "请输入验证码");
                } else {
                    //验证验证码
                    new YanzhengCodeJson(phoneNumber, smsCode, verifyCode, new RequestListener() {

                        @Override
                        public void onSuccess(String message, int responseCode, Object o) {
                            super.onSuccess(message, responseCode, o);
                            // The captured locals hold the form values as they were at tap time,
                            // not as the fields read when the code check returns.
                            submitWithdraw(realName, branchName, alipayNumber, bankProvince, bankBranchName, withdrawCash);
                        }

                        @Override
                        public void onFail(String errorMessage, int responseCode) {
                            super.onFail(errorMessage, responseCode);
                            ToastUtil.showToast(getActivity(), errorMessage);
                        }
                    }).execute(getActivity());
                }
                break;
            }
        }
    }

    /**
     * Posts the form together with the cached user id and the fixed values "0" and "2". On success
     * the host activity is finished, which also removes this fragment. onEnd toasts the server
     * message whatever the outcome.
     */
    private void submitWithdraw(String realName, String branchName, String alipayNumber, String bankProvince, String bankBranchName, String withdrawCash) {
        new WithdrawSubmitJson(MyApplication.userCache.getUserId(), realName, branchName, alipayNumber, bankProvince, bankBranchName, withdrawCash, "0", "2", new RequestListener() {

            @Override
            public void onSuccess(String message, int responseCode, Object o) {
                super.onSuccess(message, responseCode, o);
                getActivity().finish();
            }

            @Override
            public void onFail(String errorMessage, int responseCode) {
                super.onFail(errorMessage, responseCode);
            }

            @Override
            public void onEnd(String errorMessage, int responseCode) {
                super.onEnd(errorMessage, responseCode);
                ToastUtil.showToast(getActivity(), errorMessage);
            }
        }).execute(getActivity());
    }

    /**
     * Each call builds a new callback and dialog; the chosen fullName goes into tv02, replacing
     * the '请选择开户省市' prompt that submit treats as unset.
     */
    public void showAddressDialog() {
        addressCallback = new ConfirmCallback() {
            @Override
            public void onConfirm(String fullName, String province, String city, String area) {
                tv02.setText(fullName);
            }
        };
        AddressDialog dialog = new AddressDialog(getActivity(), addressCallback);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.mystyle);
        dialog.show();

        // The width is set after show(), from the display width, so the bottom-anchored dialog
        // spans the screen.
        Display d = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = d.getWidth();
        dialog.getWindow().setAttributes(p);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        getActivity().unregisterReceiver(bankReceiver);
    }

    /**
     * On success it replaces bankList's contents, leaving the list empty when bankName is null or
     * empty. It also shows the real name in tv01 and stores phoneNumber for the SMS request.
     * Failures only show a toast.
     */
    private void loadWithdrawData() {
        new WithdrawDataJson(MyApplication.userCache.getUserId(), new RequestListener<WithdrawDataJson.Info>() {

            @Override
            public void onSuccess(String message, int responseCode, WithdrawDataJson.Info info) {
                super.onSuccess(message, responseCode, info);
                bankList.clear();
                if (info.bankName != null && info.bankName.size() > 0) {
                    bankList.addAll(info.bankName);
                }
                tv01.setText(info.realName);
                phoneNumber = info.phoneNumber;
            }

            @Override
            public void onFail(String errorMessage, int responseCode) {
                super.onFail(errorMessage, responseCode);
                ToastUtil.showToast(getActivity(), errorMessage);
            }
        }).execute(getActivity());
    }

    /**
     * Stays true until onActivityCreated runs, so setUserVisibleHint calls that arrive before the
     * activity exists load nothing.
     */
    public boolean needsInit = true;

    public boolean dataPending = true;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Replays the current visibility hint once, so a fragment that is already visible when its
        // activity is created loads its data now.
        if (needsInit) {
            needsInit = false;
            setUserVisibleHint(getUserVisibleHint());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!needsInit) {
            if (isVisibleToUser && dataPending) {
                dataPending = false;
            }
            // After init, this reloads on every call made while the fragment is visible, so the
            // bank list, name and phone number are fetched again each time it is shown.
            if (getUserVisibleHint()) {
                //加载数据
                loadWithdrawData();
            }
        }
    }
}
