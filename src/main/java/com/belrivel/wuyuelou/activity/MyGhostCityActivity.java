/*
 * Shop dashboard for the signed-in user: it shows the shop's nickname, round avatar, account and
 * frozen-bond amounts and order-count badges, and its tiles open order, evaluation, goods,
 * withdrawal, sales and recorded screens. onCreate inflates the layout, initView binds the fields,
 * initListener makes the activity the click listener of ten containers, and widgetClick starts a
 * screen chosen by view id. initOther sends one GetUserShopMain request whose success callback
 * fills the views. initView has to run before initListener and initOther, because both read bound
 * fields.
 */
package com.belrivel.wuyuelou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belrivel.wuyuelou.BaseActivity;
import com.belrivel.wuyuelou.MyApplication;
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.conn.GetUserShopMain;
import com.belrivel.wuyuelou.util.CircleCropTransformation;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.util.ToastUtil;

/**
 * Extends BaseActivity, whose init hooks are overridden below.
 */
public class MyGhostCityActivity extends BaseActivity {

    /**
     * The number1 to number3 text views act as count badges that initOther shows or hides. tv06
     * and tv08 hold the amounts that are later forwarded to other screens.
     */
    @Bind(R.id.iv_01)
    ImageView iv01;
    @Bind(R.id.tv_01)
    TextView tv01;
    @Bind(R.id.tv_06)
    TextView tv06;
    @Bind(R.id.tv_07)
    TextView tv07;
    @Bind(R.id.iv_02)
    ImageView iv02;
    @Bind(R.id.rl_01)
    RelativeLayout rl01;
    @Bind(R.id.ll_01)
    LinearLayout ll01;
    @Bind(R.id.number_1)
    TextView number1;
    @Bind(R.id.ll_02)
    LinearLayout ll02;
    @Bind(R.id.number_2)
    TextView number2;
    @Bind(R.id.ll_03)
    LinearLayout ll03;
    @Bind(R.id.ll_05)
    LinearLayout ll05;
    @Bind(R.id.number_3)
    TextView number3;
    @Bind(R.id.ll_04)
    LinearLayout ll04;
    @Bind(R.id.number_4)
    TextView number4;
    @Bind(R.id.rl_02)
    RelativeLayout rl02;
    @Bind(R.id.rl_03)
    RelativeLayout rl03;
    @Bind(R.id.rl_04)
    RelativeLayout rl04;
    @Bind(R.id.tv_08)
    TextView tv08;
    @Bind(R.id.tv_09)
    TextView tv09;
    @Bind(R.id.ll_06)
    LinearLayout ll06;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before initView's ButterKnife.bind, which looks the ids up in
        // this content view.
        setContentView(R.layout.activity_my_ghostcity);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // Registers the activity itself as the listener for all ten containers, and widgetClick
        // then tells them apart by id.
        rl01.setOnClickListener(this);
        rl02.setOnClickListener(this);
        rl03.setOnClickListener(this);
        rl04.setOnClickListener(this);
        ll01.setOnClickListener(this);
        ll02.setOnClickListener(this);
        ll03.setOnClickListener(this);
        ll04.setOnClickListener(this);
        ll05.setOnClickListener(this);
        ll06.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        Intent intent;
        // rl_01 and ll_01 to ll_04 all open MyGhostOrderActivity with "index" 0 to 4, which
        // selects its starting tab: all, pending payment, to ship, to receive or completed.
        switch (v.getId()) {
            case R.id.rl_01:

                intent = new Intent(this, MyGhostOrderActivity.class);
                intent.putExtra("index", 0);
                intent.putExtra("ShopID", MyApplication.userCache.getUserId());
                startActivity(intent);
                break;
            case R.id.rl_02:

                intent = new Intent(this, BadyEvaluationActivity2.class);
                // This screen gets the literal "0" as ShopID rather than the user id that the
                // other tiles send.
                intent.putExtra("ShopID", "0");
                startActivity(intent);
                break;
            case R.id.rl_03:

                intent = new Intent(this, MyGhostBadyActivity.class);
                intent.putExtra("TypeID", "1");
                intent.putExtra("ShopID", MyApplication.userCache.getUserId());
                startActivity(intent);
                break;
            // Index 4 selects the fifth tab, "已成交", in MyGhostOrderActivity.
            case R.id.ll_04:

                intent = new Intent(this, MyGhostOrderActivity.class);
                intent.putExtra("index", 4);
                intent.putExtra("ShopID", MyApplication.userCache.getUserId());
                startActivity(intent);
                break;
            case R.id.ll_01:

                intent = new Intent(this, MyGhostOrderActivity.class);
                intent.putExtra("index", 1);
                intent.putExtra("ShopID", MyApplication.userCache.getUserId());
                startActivity(intent);
                break;
            case R.id.ll_03:

                intent = new Intent(this, MyGhostOrderActivity.class);
                intent.putExtra("index", 3);
                intent.putExtra("ShopID", MyApplication.userCache.getUserId());
                startActivity(intent);
                break;
            case R.id.ll_02:

                intent = new Intent(this, MyGhostOrderActivity.class);
                intent.putExtra("index", 2);
                intent.putExtra("ShopID", MyApplication.userCache.getUserId());
                startActivity(intent);
                break;
            case R.id.rl_04:

                intent = new Intent(this, WithdrawActivity.class);
                intent.putExtra("TypeID", "1");
                intent.putExtra("ShopID", MyApplication.userCache.getUserId());
                startActivity(intent);
                break;
            case R.id.ll_05:

                intent = new Intent(this, TotalSalesActivity2.class);
                // Forwards the amount as text that initOther already formatted, for example
                // "￥15.00". A tap before the response arrives sends the layout's default text.
                intent.putExtra("money", tv06.getText().toString());
                intent.putExtra("ShopID", MyApplication.userCache.getUserId());
                startActivity(intent);

                break;
            case R.id.ll_06:

                intent = new Intent(this, RecordedActivity2.class);
                // tv08 holds the frozen bond formatted the same way, and no ShopID is sent to this
                // screen.
                intent.putExtra("money", tv08.getText().toString());
                startActivity(intent);

                break;

        }
    }

    @Override
    public void initOther() {
        // Sends the current user id plus the ShopID extra from the launching intent, which is null
        // if the caller set none. execute(this) starts the request, and one of the two callbacks
        // below updates the views.
        new GetUserShopMain(MyApplication.userCache.getUserId(), getIntent().getStringExtra("ShopID"), new RequestListener<GetUserShopMain.Info>() {
            @Override
            public void onSuccess(String message, int status, Object success, GetUserShopMain.Info datas) {
                super.onSuccess(message, status, success, datas);
                tv01.setText(datas.nickName);
                // The avatar URL is a fixed host prefix followed by headPo. The user icon shows
                // while loading or on failure, and the image is cropped to a circle.
                Glide.with(MyGhostCityActivity.this)
                        .load("http://app.example" + datas.headPo)
                        .placeholder(R.mipmap.ic_user)
                        .transform(new CircleCropTransformation(MyGhostCityActivity.this))
                        .into(iv01);
                // Adds the currency sign and a literal ".00", so an AccountMoney of "15" shows as
                // "￥15.00".
                tv06.setText("￥" + datas.AccountMoney + ".00");
                tv08.setText("￥" + datas.FrozenBond + ".00");
                // Order count badges: hidden at zero, capped at "99+"
                if (Double.parseDouble(datas.PendingPayment) > 0 && Double.parseDouble(datas.PendingPayment) < 100) {
                    number1.setText(datas.PendingPayment);
                    number1.setVisibility(View.VISIBLE);
                } else if (Double.parseDouble(datas.PendingPayment) >= 100) {
                    number1.setText("99+");
                    number1.setVisibility(View.VISIBLE);
                } else {
                    // The text is still updated even though the badge is hidden.
                    number1.setText(datas.PendingPayment);
                    number1.setVisibility(View.GONE);
                }
                // ToBeShipped follows the same zero, 1–99 and 100-or-more rule on number2.
                if (Double.parseDouble(datas.ToBeShipped) > 0 && Double.parseDouble(datas.ToBeShipped) < 100) {
                    number2.setText(datas.ToBeShipped);
                    number2.setVisibility(View.VISIBLE);
                } else if (Double.parseDouble(datas.ToBeShipped) >= 100) {
                    number2.setText("99+");
                    number2.setVisibility(View.VISIBLE);
                } else {
                    number2.setText(datas.ToBeShipped);
                    number2.setVisibility(View.GONE);
                }
                // ReceiptGoods follows the same rule on number3.
                if (Double.parseDouble(datas.ReceiptGoods) > 0 && Double.parseDouble(datas.ReceiptGoods) < 100) {
                    number3.setText(datas.ReceiptGoods);
                    number3.setVisibility(View.VISIBLE);
                } else if (Double.parseDouble(datas.ReceiptGoods) >= 100) {
                    number3.setText("99+");
                    number3.setVisibility(View.VISIBLE);
                } else {
                    number3.setText(datas.ReceiptGoods);
                    number3.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(String message, int status) {
                super.onFail(message, status);
                // On failure the server message is shown as a toast, and every view keeps its
                // layout defaults.
                ToastUtil.showToast(MyGhostCityActivity.this, message);
            }
        }).execute(this);

    }
}
