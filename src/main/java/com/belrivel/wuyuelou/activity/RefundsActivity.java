/*
 * Lets the user submit a refund request for one order. The product image, name and price come from
 * intent extras, and the user types a reason. Tapping the button sends the user id, the orderID
 * extra and the reason through RefundRequest. While the request runs the button ignores taps. On
 * success the screen sends a broadcast and closes itself.
 */
package com.belrivel.wuyuelou.activity;

import android.content.Intent;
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
import com.belrivel.wuyuelou.conn.RefundRequest;
import com.fenrilio.helper.image.ImageLoader2;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.util.ToastUtil;

public class RefundsActivity extends BaseActivity {

    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.et_01)
    EditText et01;
    @Bind(R.id.bt_01)
    Button bt01;
    @Bind(R.id.iv_01)
    ImageView iv01;
    @Bind(R.id.tv_01)
    TextView tv01;
    @Bind(R.id.tv_02)
    TextView tv02;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refunds);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        tvTitle.setText("申请退款");
        // The comImg extra is appended to a fixed host prefix to form the image address, and the
        // mipmap resource is passed as the default image.
        ImageLoader2.getInstance().load(this, "http://mall.example" + getIntent().getStringExtra("comImg"), iv01, R.mipmap.ic_moren);
        tv01.setText(getIntent().getStringExtra("comName"));
        tv02.setText(getIntent().getStringExtra("transactionPrice"));
    }

    @Override
    public void initListener() {
        // The activity itself is the click listener, and the tap is handled in the bt_01 case of
        // widgetClick.
        bt01.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.bt_01:
                // Stops an empty reason before any request; text made only of spaces is not empty
                // and is sent as is.
                if (!et01.getText().toString().isEmpty()) {
                    requestRefund(getIntent().getStringExtra("orderID"), et01.getText().toString());
                } else {
                    ToastUtil.showToast(this, "请输入退款理由");
                }
                break;
        }
    }

    @Override
    public void initOther() {

    }

    private void requestRefund(String orderId, String reason) {

        new RefundRequest(MyApplication.userCache.getUserId(), orderId, reason, new RequestListener() {

            @Override
            public void onStart(int what) {
                super.onStart(what);
                // The button stays unclickable until onEnd, so repeated taps can't send the same
                // refund twice.
                bt01.setClickable(false);
            }

            @Override
            public void onSuccess(String s, int i, Object o, Object o1) {
                super.onSuccess(s, i, o, o1);
                // The broadcast carries only its action string and no extras; finish then closes
                // this screen.
                Intent i2=new Intent("jason.MyOrder");
                RefundsActivity.this.sendBroadcast(i2);
                finish();
            }

            @Override
            public void onFail(String s, int i) {
                super.onFail(s, i);
            }

            @Override
            public void onEnd(String s, int i) {
                super.onEnd(s, i);
                // The button is re-enabled and the message s is shown here, not in onFail, which
                // only calls super.
                bt01.setClickable(true);
                ToastUtil.showToast(RefundsActivity.this, s);
            }
        }).execute(this);
    }


}
