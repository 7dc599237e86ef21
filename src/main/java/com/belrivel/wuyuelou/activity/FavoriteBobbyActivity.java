/*
 * Lets the user edit a hobby text and save it to their profile. initData shows a save action in
 * the title bar and prefills the editor from the "like" extra. Tapping save validates the text and
 * sends it with ChangeMineDataJson. On success the screen returns result code 2 and closes.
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
 * @description 爱好或收藏
 */
public class FavoriteBobbyActivity extends BaseActivity {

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
        setContentView(R.layout.activity_favorite_bobby);
    }

    @Override
    public void initView() {
        // Fills the @Bind fields; initData and initListener read them, so they must not run before
        // this.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        tvTitle.setText("收藏爱好");
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("保存");
        // The InputFilters.removeSpaces filter is installed before setText. Because TextView
        // applies its input filters inside setText, the prefilled text passes through it too.
        InputFilters.removeSpaces(et01);
        if (getIntent().getStringExtra("like") != null){
            et01.setText(getIntent().getStringExtra("like"));
            // Puts the caret after the last character of the prefilled text, so typing continues
            // at the end.
            et01.setSelection(et01.getText().toString().length());
        }
    }

    @Override
    public void initListener() {
        // Only the title-bar save text is made clickable. widgetClick handles that single id.
        tvTitleRight.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.tv_title_right:
                try {
                    // First, text that is empty after trimming is refused. Next, the length is
                    // measured in GBK bytes, where each Chinese character takes two bytes and each
                    // ASCII character one. The 200-byte cap therefore allows 100 Chinese
                    // characters or 200 Latin letters; 101 Chinese characters make 202 bytes and
                    // are refused. The untrimmed text is measured, while the trimmed text is what
                    // gets sent.
                    if (et01.getText().toString().trim().isEmpty()){
                        ToastUtil.showToast(FavoriteBobbyActivity.this, "请输入收藏爱好");
                    }else if (et01.getText().toString().getBytes("GBK").length > 200){
                        ToastUtil.showToast(FavoriteBobbyActivity.this, "收藏爱好不得超过100个汉字");
                    }else{
                        // Sends the user id, the fixed argument "4" and the trimmed text. The
                        // request runs with this activity as its context.
                        ChangeMineDataJson changeMineDataJson = new ChangeMineDataJson(MyApplication.userCache.getUserId(), "4", et01.getText().toString().trim(), new RequestListener() {
                            @Override
                            public void onSuccess(String result, int startId, Object obj) {
                                super.onSuccess(result, startId, obj);
                                // Hands result code 2 back to the activity that started this one
                                // for a result, before closing.
                                setResult(2);
                                finish();
                            }

                            @Override
                            public void onFail(String errorInfo, int startId) {
                                super.onFail(errorInfo, startId);
                            }

                            @Override
                            public void onEnd(String result, int startId) {
                                super.onEnd(result, startId);
                                // Shows the result string as a toast for this request.
                                ToastUtil.showToast(FavoriteBobbyActivity.this, result);
                            }
                        });
                        changeMineDataJson.execute(FavoriteBobbyActivity.this);
                    }
                } catch (UnsupportedEncodingException e) {
                    // Only getBytes("GBK") can throw this exception. If it does, no request is
                    // sent and only the stack trace is printed.
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void initOther() {

    }
}
