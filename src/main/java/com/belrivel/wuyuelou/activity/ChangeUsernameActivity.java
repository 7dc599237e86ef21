/*
 * Screen for editing the nickname. initData fills et01 from the "username" extra. Tapping the
 * title's right-hand text runs widgetClick, which validates the text and sends it through
 * ChangeMineDataJson with "5". On success it stores the nickname in the user cache, returns result
 * code 1 and closes.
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
 * 修改昵称
 */
public class ChangeUsernameActivity extends BaseActivity {

    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.et_01)
    EditText et01;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_change_username);

    }

    @Override
    public void initView() {

        ButterKnife.bind(this);
    }

    @Override
    public void initData() {

        tvTitle.setText("修改昵称");
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("保存");

        InputFilters.removeSpaces(et01);

        InputFilters.filterSymbols(et01);

        // Without the extra, the field starts empty. When it is filled, setSelection puts the
        // cursor after the last character so typing continues from the end.
        if(getIntent().getStringExtra("username")!=null){

            et01.setText(getIntent().getStringExtra("username"));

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

            case R.id.tv_title_right://保存

                try {

                    // The trimmed text is tested, so input made only of spaces counts as empty.
                    if (et01.getText().toString().trim().isEmpty()) {

                        ToastUtil.showToast(ChangeUsernameActivity.this, "请输入昵称");

                    } else {

                        // Length is measured in GBK bytes, where a Chinese character takes 2 bytes
                        // and an ASCII letter 1. Seven Chinese characters give 14 bytes and pass;
                        // eight give 16 and are rejected; 14 ASCII letters also pass. This check
                        // uses the untrimmed text.
                        if (et01.getText().toString().getBytes("GBK").length > 14) {

                            ToastUtil.showToast(this, "昵称不得超过7个汉字");

                        } else {

                            // The Java literal "\\" is one backslash character, so any nickname
                            // containing a backslash is refused here.
                            if (et01.getText().toString().contains("\\")) {

                                ToastUtil.showToast(this, "昵称不能有特殊字符");

                            } else {

                                // The trimmed text is what the server receives.
                                new ChangeMineDataJson(MyApplication.userCache.getUserId(), "5", et01.getText().toString().trim(), new RequestListener() {
                                    @Override
                                    public void onSuccess(String json, int id, Object object) {
                                        super.onSuccess(json, id, object);

                                        // Reads et01 again when the reply arrives, trimmed in the
                                        // same way as the sent value.
                                        MyApplication.userCache.setNickName(ChangeUsernameActivity.this.et01.getText().toString().trim());

                                        // Result code 1 lets the calling screen tell that the
                                        // nickname changed.
                                        ChangeUsernameActivity.this.setResult(1);

                                        ChangeUsernameActivity.this.finish();
                                    }

                                    @Override
                                    public void onFail(String fail, int id) {
                                        super.onFail(fail, id);
                                    }

                                    @Override
                                    public void onEnd(String json, int id) {
                                        super.onEnd(json, id);

                                        ToastUtil.showToast(ChangeUsernameActivity.this, json);

                                    }
                                }).execute(this);
                            }

                        }
                    }

                } catch (UnsupportedEncodingException e) {
                    // Reached only if the platform lacks GBK; no request is sent and the user sees
                    // no message.
                    e.printStackTrace();
                }

                break;

        }

    }

    @Override
    public void initOther() {

    }

}
