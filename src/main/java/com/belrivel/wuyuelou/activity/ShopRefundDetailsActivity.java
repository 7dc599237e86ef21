/*
 * Shows one order's refund request and lets the user send a confirmation with a note. initOther
 * fetches the request for the intent's OrderID, fills the views and keeps the ComID and ShopID
 * from the response. A tap on bt01 then sends those two ids, the same OrderID and the trimmed text
 * of et01 through ConfirmRefundRequest. Because both ids start empty, nothing is sent until the
 * fetch has succeeded, and a successful submission closes the screen.
 */
package com.belrivel.wuyuelou.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrivel.wuyuelou.BaseActivity;
import com.belrivel.wuyuelou.MyApplication;
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.conn.ConfirmRefundRequest;
import com.belrivel.wuyuelou.conn.RefundRequestShow;
import com.fenrilio.helper.image.ImageLoader2;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.util.ToastUtil;

public class ShopRefundDetailsActivity extends BaseActivity {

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
    @Bind(R.id.et_01)
    EditText et01;
    @Bind(R.id.bt_01)
    Button bt01;

    /**
     * Empty until the fetch in initOther succeeds; widgetClick treats an empty comId as "no data
     * yet".
     */
    private String comId = "";
    private String shopId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_redund);
    }

    @Override
    public void initView() {
        // The @Bind fields stay null until this call, so every method that uses them relies on
        // running after it.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        tvTitle.setText("退款详情");
    }

    @Override
    public void initListener() {
        bt01.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.bt_01:
                // Covers a fetch that failed or has not returned yet. In either case only a toast
                // appears and no request is made.
                if (comId.isEmpty()) {
                    ToastUtil.showToast(ShopRefundDetailsActivity.this, "数据加载失败");
                } else {
                    // The order id is read from the intent again rather than stored, so it is the
                    // same OrderID extra that initOther used.
                    submitRefund(shopId, getIntent().getStringExtra("OrderID"), comId, et01.getText().toString().trim());
                }
                break;
        }
    }


    @Override
    public void initOther() {
        new RefundRequestShow(MyApplication.userCache.getUserId(), getIntent().getStringExtra("OrderID"), new RequestListener<RefundRequestShow.Info>() {
            @Override
            public void onFail(String desc, int status) {
                super.onFail(desc, status);
                ToastUtil.showToast(ShopRefundDetailsActivity.this, desc);
            }

            @Override
            public void onSuccess(String desc, int status, Object other, RefundRequestShow.Info info) {
                super.onSuccess(desc, status, other, info);

                tv01.setText("申请时间：" + info.nTimeT);
                // The response carries only an image path, so it is joined to a fixed host prefix
                // before loading. R.mipmap.ic_moren is passed as the loader's default picture.
                ImageLoader2.getInstance().load(ShopRefundDetailsActivity.this, "http://app.example" + info.comImg, iv01, R.mipmap.ic_moren);
                tv02.setText(info.comName);
                tv03.setText(info.RefundReason);
                // et01 starts with the stored text, so if the user does not edit it, the
                // submission sends that text back trimmed.
                et01.setText(info.ConnetTxt);
                // The price is joined as text with a fixed ".00" suffix, so a transactionPrice of
                // 25 displays as ￥25.00.
                tv04.setText("退款金额：￥" + info.transactionPrice + ".00");
                // These two assignments are what unlock the submit path in widgetClick.
                comId = info.ComID;
                shopId = info.ShopID;


            }
        }).execute(this);
    }

    private void submitRefund(String shopId, String orderId, String comId, String content) {
        new ConfirmRefundRequest(shopId, orderId, comId, content, new RequestListener<Object>() {
            @Override
            public void onStart(int requestCode) {
                super.onStart(requestCode);
                // Disables the button while the request is running so repeated taps do not send
                // duplicate confirmations.
                bt01.setClickable(false);
            }

            @Override
            public void onSuccess(String desc, int status, Object other, Object o) {
                super.onSuccess(desc, status, other, o);
                finish();


            }

            @Override
            public void onFail(String desc, int status) {
                // Nothing is done here beyond the base call; the message toast and re-enabling the
                // button are left to onEnd.
                super.onFail(desc, status);

            }

            @Override
            public void onEnd(String desc, int status) {
                super.onEnd(desc, status);
                // The button is re-enabled here rather than in onFail, and the server's desc text
                // is shown as a toast.
                bt01.setClickable(true);
                ToastUtil.showToast(ShopRefundDetailsActivity.this, desc);
            }
        }).execute(this);
    }
}
