/*
 * Shows why a shop application was rejected: initOther loads the reason and a service phone number
 * into tv01 and tv02, tapping the number asks for confirmation before calling it, and bt01 opens
 * ApplyShopActivity.
 */
package com.belrivel.wuyuelou.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrivel.wuyuelou.BaseActivity;
import com.belrivel.wuyuelou.MyApplication;
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.conn.ShopRejectLoad;
import com.belrivel.wuyuelou.view.DeleteDialog;
import com.belrivel.wuyuelou.wheel.ConfirmCallback;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.util.ToastUtil;

public class ShopFailureActivity extends BaseActivity {


    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.tv_01)
    TextView tv01;
    @Bind(R.id.tv_02)
    TextView tv02;
    @Bind(R.id.bt_01)
    Button bt01;
    /**
     * Holds the callback of the most recent confirmation dialog; each tap on the phone number
     * replaces it.
     */
    private ConfirmCallback dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_failure);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        tvTitle.setText("申请失败");

    }

    @Override
    public void initListener() {
        tv02.setOnClickListener(this);
        bt01.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.tv_02:
                // The number is read from tv02 again when confirmed, so the call uses the text
                // loaded by initOther. ACTION_CALL starts the call without going through the
                // dialer and needs the CALL_PHONE permission.
                dialog = new ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        Uri uri = Uri.parse("tel:" + tv02.getText().toString());
                        Intent intent = new Intent(Intent.ACTION_CALL, uri);
                        startActivity(intent);
                    }
                };
                // DeleteDialog gets the callback, the value 6 and the number as its text; the call
                // only starts if the user confirms.
                new DeleteDialog(this, dialog, 6, tv02.getText().toString()).show();
                break;
            case R.id.bt_01:
                openActivity(ApplyShopActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void initOther() {
        // The request is keyed only by the cached user id; on failure the reason and number keep
        // their layout text and the error is toasted.
        new ShopRejectLoad(MyApplication.userCache.getUserId(), new RequestListener<ShopRejectLoad.Info>() {
            public void onSuccess(String method, int requestCode, Object resultCode, ShopRejectLoad.Info response) {
                super.onSuccess(method, requestCode, resultCode, response);
                tv01.setText(response.FailureReason);
                tv02.setText(response.ServiceTelephone);
            }

            public void onFail(String error, int errorCode) {
                super.onFail(error, errorCode);
                ToastUtil.showToast(ShopFailureActivity.this,error);
            }

        }

        ).

                execute(this);

    }


}
