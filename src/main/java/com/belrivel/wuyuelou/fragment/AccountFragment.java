/*
 * Shows the signed-in user's total and available balance, and opens TransactionDetailsActivity
 * through the base class's openActivity when the rl01 row is tapped. onCreateView binds the views
 * and listeners. The balance is fetched by requestAccountMoney only once onActivityCreated has
 * cleared isFirstCreate, and then again each time setUserVisibleHint reports the page visible.
 * Views are unbound in onDestroyView, so a balance reply that lands later finds tv01 null and is
 * dropped.
 */
package com.belrivel.wuyuelou.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrivel.wuyuelou.MyApplication;
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.activity.TransactionDetailsActivity;
import com.belrivel.wuyuelou.conn.AccountMoneyJson;
import com.fenrilio.helper.fragment.AppV4Fragment;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.util.ToastUtil;

public class AccountFragment extends AppV4Fragment implements View.OnClickListener, View.OnTouchListener {
    /**
     * Stays true until onActivityCreated; while it is true, setUserVisibleHint sends no request
     * because the fragment is not yet set up.
     */
    public boolean isFirstCreate = true;
    public boolean isFirstVisible = true;
    @Bind(R.id.tv_01)
    TextView tv01;
    @Bind(R.id.ll_01)
    LinearLayout ll01;
    @Bind(R.id.tv_02)
    TextView tv02;
    @Bind(R.id.ll_02)
    LinearLayout ll02;
    @Bind(R.id.rl_01)
    RelativeLayout rl01;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account, null);
        // Marks every touch on the root as handled, so touches landing on empty parts of this page
        // go no further.
        view.setOnTouchListener(this);
        ButterKnife.bind(this, view);
        initData();
        setListeners();
        return view;
    }

    private void initData() {
    }

    private void setListeners() {
        rl01.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_01:
                openActivity(TransactionDetailsActivity.class);
                break;
        }
    }

    /**
     * 获取用户余额
     */
    private void requestAccountMoney() {
        new AccountMoneyJson(MyApplication.userCache.getUserId(), new RequestListener<AccountMoneyJson.Info>() {
            @Override
            public void onSuccess(String msg, int rspCode, AccountMoneyJson.Info info) {
                super.onSuccess(msg, rspCode, info);
                if (tv01 == null) {
                    return;
                }
                // The amounts are joined as text with a fixed .00, so an AccountMoney of 120 shows
                // as ￥120.00.
                tv01.setText("￥" + info.AccountMoney + ".00");
                tv02.setText("￥" + info.availableBalance + ".00");
            }

            @Override
            public void onFail(String msg, int rspCode) {
                super.onFail(msg, rspCode);
                ToastUtil.showToast(getActivity(),msg);
            }
        }).execute(getActivity());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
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
        if (isFirstCreate) {
            isFirstCreate = false;
            // Replays the visibility hint now that the flag is cleared, so a page that is already
            // visible on creation loads its balance once here.
            setUserVisibleHint(getUserVisibleHint());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isFirstCreate) {
            if (isVisibleToUser && isFirstVisible) {
                isFirstVisible = false;
            }
            // Reads the stored hint after super has saved it, so every call that makes the page
            // visible asks for a fresh balance.
            if (getUserVisibleHint()) {
                requestAccountMoney();
            }
        }
    }
}
