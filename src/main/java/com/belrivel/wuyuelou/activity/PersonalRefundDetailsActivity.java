/*
 * Shows the details of one refund request. initData sets the title. initOther requests the refund
 * record for the current user and the OrderID passed in the intent, then fills the time, product
 * image, name, reason, text and amount views from the reply. A failed request only shows its
 * message as a toast and leaves those views unfilled.
 */
package com.belrivel.wuyuelou.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrivel.wuyuelou.BaseActivity;
import com.belrivel.wuyuelou.MyApplication;
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.conn.RefundRequestShow;
import com.fenrilio.helper.image.ImageLoader2;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.util.ToastUtil;

/**
 * 退款详情
 */

public class PersonalRefundDetailsActivity extends BaseActivity {
    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.tv_01)
    TextView tv01;
    @Bind(R.id.iv_01)
    ImageView iv01;
    @Bind(R.id.tv_02)
    TextView tv02;
    @Bind(R.id.tv_03)
    TextView tv03;
    @Bind(R.id.tv_04)
    TextView tv04;
    @Bind(R.id.tv_05)
    TextView tv05;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_redund);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        tvTitle.setText("退款详情");


    }

    @Override
    public void initListener() {

    }

    @Override
    public void initOther() {
            // Reads OrderID from the starting intent. The callbacks write to views that initView
            // must already have bound.
            RefundRequestShow productAuctionStatusJson = new RefundRequestShow(MyApplication.userCache.getUserId(),getIntent().getStringExtra("OrderID"), new RequestListener<RefundRequestShow.Info>() {

                @Override
                public void onSuccess(String url, int requestCode, Object extra, RefundRequestShow.Info data) {
                    super.onSuccess(url, requestCode, extra, data);
                    tv01.setText("申请时间："+data.nTimeT);
                    // The image path from the reply is appended to a fixed host. R.mipmap.ic_moren
                    // is passed to the loader as its default image resource.
                    ImageLoader2.getInstance().load(PersonalRefundDetailsActivity.this, "http://shop.example"+data.comImg, iv01, R.mipmap.ic_moren);
                    tv02.setText(data.comName);
                    tv03.setText(data.RefundReason);
                    tv04.setText(data.ConnetTxt);
                    // As on the deposit page, the amount string gets ".00" appended, so a
                    // transactionPrice of "120" shows as 退款金额：￥120.00.
                    tv05.setText("退款金额：￥"+data.transactionPrice+".00");

                }

                @Override
                public void onFail(String resultMsg, int requestCode) {
                    super.onFail(resultMsg, requestCode);
                    ToastUtil.showToast(PersonalRefundDetailsActivity.this, resultMsg);
                }
            });
            productAuctionStatusJson.execute(this);

    }

    @Override
    public void widgetClick(View v) {

    }
}
