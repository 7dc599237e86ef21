/*
 * Lets the user edit a personal signature and save it to the server. The current text arrives as
 * the intent extra "signature" and is edited in one EditText. The title bar's right-hand button
 * checks the text and sends it through ChangeMineDataJson. initData and initListener use the
 * fields bound in initView, so they must run after it. A successful save hands result code 3 back
 * to the caller and closes the screen.
 */
package com.belrivel.wuyuelou.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrivel.wuyuelou.BaseActivity;
import com.belrivel.wuyuelou.MyApplication;
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.conn.ChangeMineDataJson;
import com.belrivel.wuyuelou.util.InputFilters;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.util.ToastUtil;

import java.io.UnsupportedEncodingException;

/**
 * 个性签名
 */
public class SignatureActivity extends BaseActivity {


    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.et_01)
    EditText et01;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signature);

    }

    @Override
    public void initView() {
        // Fills the four @Bind fields from the layout set in onCreate, so setContentView has to
        // come first.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        tvTitle.setText("个性签名");
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("保存");
        InputFilters.removeSpaces(et01);
        if (getIntent().getStringExtra("signature") != null) {
            et01.setText(getIntent().getStringExtra("signature"));
            // Puts the cursor after the last character of the prefilled text.
            et01.setSelection(et01.getText().toString().length());
        }

    }

    @Override
    public void initListener() {
        tvTitleRight.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_right:
                try {
                    // Whitespace-only input counts as empty, because the check runs on the trimmed
                    // text.
                    if (et01.getText().toString().trim().isEmpty()) {
                        ToastUtil.showToast(this, "请输入个性签名");
                    } else {
                        // The limit is counted in GBK bytes, where a Chinese character takes two
                        // bytes and an ASCII character one. So 100 Chinese characters (200 bytes)
                        // pass, 101 (202 bytes) are refused, and up to 200 Latin letters fit. The
                        // count includes leading and trailing whitespace, but the text sent is
                        // trimmed.
                        if (et01.getText().toString().getBytes("GBK").length > 200) {
                            ToastUtil.showToast(this, "个性签名不得超过100个汉字");
                        } else {
                            new ChangeMineDataJson(MyApplication.userCache.getUserId(), "3", et01.getText().toString().trim(), new RequestListener() {
                                @Override
                                public void onSuccess(String desc, int Id, Object data) {
                                    super.onSuccess(desc, Id, data);
                                    // The result code is set only on success and before finish, so
                                    // the caller receives it when this screen closes.
                                    SignatureActivity.this.setResult(3);
                                    SignatureActivity.this.finish();
                                }

                                @Override
                                public void onFail(String desc, int Id) {
                                    super.onFail(desc, Id);
                                }

                                @Override
                                public void onEnd(String desc, int Id) {
                                    super.onEnd(desc, Id);
                                    // The server's desc message is shown to the user here, not in
                                    // onSuccess or onFail.
                                    ToastUtil.showToast(SignatureActivity.this, desc);
                                }
                            }).execute(this);
                        }
                    }

                } catch (UnsupportedEncodingException e) {
                    // If the platform lacks the GBK charset, nothing is sent and no message is
                    // shown.
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void initOther() {

    }
}
