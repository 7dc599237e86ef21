/*
 * Shows the user's bond balances in three text views and sends a transfer request from a button
 * after the user confirms in a dialog. loadBondMoney fetches the balances. It runs each time the
 * fragment becomes visible once its activity exists, and again after a transfer succeeds. Both
 * requests report back through RequestListener callbacks that write to the bound views or show
 * toasts.
 */
package com.belrivel.wuyuelou.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrivel.wuyuelou.MyApplication;
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.conn.BondMoneyJson;
import com.belrivel.wuyuelou.conn.TransferBalanceJson;
import com.belrivel.wuyuelou.view.DeleteDialog;
import com.belrivel.wuyuelou.wheel.ConfirmCallback;
import com.fenrilio.helper.fragment.AppV4Fragment;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.util.ToastUtil;

/**
 * 保证金Fragment
 */

public class MarginFragment extends AppV4Fragment implements View.OnClickListener, View.OnTouchListener{

    @Bind(R.id.tv_01)
    TextView tv01;
    @Bind(R.id.tv_02)
    TextView tv02;
    @Bind(R.id.tv_03)
    TextView tv03;
    @Bind(R.id.bt_01)
    Button bt01;

    /**
     * Stays true until onActivityCreated. Until then, setUserVisibleHint returns early, because a
     * hint can arrive before the views or the activity are ready.
     */
    public boolean firstCreate= true;
    public boolean firstVisible= true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_margin, null);
        // 防止点透
        view.setOnTouchListener(this);

        // This must run before setListeners, which reads bt01; bind fills that field from the
        // inflated view.
        ButterKnife.bind(this,view);

        initData();
        setListeners();
        return view;
    }

    private void initData() {

    }

    private void setListeners() {

        bt01.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_01:


                // The request is only built inside onConfirm, so nothing is sent until the dialog
                // calls back. Each click replaces the stored callback with a new one.
                transferAction= new ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        TransferBalanceJson balanceJson= new TransferBalanceJson(MyApplication.userCache.getUserId(), new RequestListener() {
                            @Override
                            public void onSuccess(String message, int code, Object o) {
                                super.onSuccess(message, code, o);
                                // Reloads the balances so the three text views show the amounts
                                // after the transfer.
                                loadBondMoney();
                            }

                            @Override
                            public void onFail(String message, int code) {
                                super.onFail(message, code);
                            }

                            @Override
                            public void onEnd(String message, int code) {
                                super.onEnd(message, code);

                                // The toast is shown from onEnd; onSuccess and onFail add nothing
                                // of their own beyond the reload above.
                                ToastUtil.showToast(getActivity(), message);
                            }
                        });
                        balanceJson.execute(getActivity());
                    }
                };

                new DeleteDialog(getActivity(), transferAction, 5).show();
                break;
        }
    }

    private ConfirmCallback transferAction;

    /**
     * Requests the bond figures for the cached user id and formats each one as text. For example,
     * an AccountMoneyBond of 120 shows as "￥120.00", because ".00" is appended as a literal.
     */
    private void loadBondMoney() {
        BondMoneyJson json= new BondMoneyJson(MyApplication.userCache.getUserId(), new RequestListener<BondMoneyJson.Info>() {
            @Override
            public void onSuccess(String message, int what, BondMoneyJson.Info info) {
                super.onSuccess(message, what, info);

                tv01.setText("￥" + info.AccountMoneyBond + ".00");
                tv02.setText("可用余额：￥" + info.freeBond + ".00");
                tv03.setText("冻结余额：￥" + info.frozenBond + ".00");
            }

            @Override
            public void onFail(String message, int what) {
                super.onFail(message, what);

                ToastUtil.showToast(getActivity(), message);
            }

        });
        json.execute(getActivity());
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning true consumes every touch that reaches the root view, so it does not pass
        // through to views underneath.
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs once. It clears firstCreate, then replays the current hint, so a fragment that is
        // already visible loads its balances now that the activity exists.
        if (firstCreate) {
            firstCreate= false;
            setUserVisibleHint(getUserVisibleHint());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Calls made before onActivityCreated stop here.
        if (firstCreate) return ;

        if (isVisibleToUser && firstVisible) {
            firstVisible= false;

        }

        // Reads the hint that the super call just stored. Every visible transition reloads the
        // balances, not only the first.
        if (getUserVisibleHint()) {
            loadBondMoney();

        }
    }
}
