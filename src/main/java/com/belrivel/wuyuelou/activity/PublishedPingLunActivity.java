/*
 * Lets the user write a comment and send it with the right-hand title button, which initData shows
 * and labels. widgetClick checks that the text is not blank and is at most 200 bytes in GBK. It
 * then posts the user id, the intent's "ComID" extra and the text. A successful post closes the
 * screen.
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
import com.belrivel.wuyuelou.conn.PublishCommentsJson;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.util.ToastUtil;

import java.io.UnsupportedEncodingException;

public class PublishedPingLunActivity extends BaseActivity {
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
        setContentView(R.layout.activity_publish_pinglun);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        tvTitle.setText("发评论");
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("发送");
    }

    @Override
    public void initListener() {
        // The activity itself is the click listener; widgetClick acts only on this button's id.
        tvTitleRight.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_right:
                try {
                    // The text is trimmed only for this check; the untrimmed text is measured and
                    // sent.
                    if (et01.getText().toString().trim().isEmpty()) {
                        ToastUtil.showToast(PublishedPingLunActivity.this, "请输入评论内容");
                        return;
                    }
                    //限制字符个数的
                    if (et01.getText().toString().getBytes("GBK").length > 200) {
                        ToastUtil.showToast(PublishedPingLunActivity.this, "评论内容不得超过100个汉字或200个字节的长度");
                        return;
                    }
                    new PublishCommentsJson(MyApplication.userCache.getUserId(), getIntent().getStringExtra("ComID"), et01.getText().toString(), new RequestListener() {
                        @Override
                        public void onSuccess(String message, int entity, Object response) {
                            super.onSuccess(message, entity, response);
                            // Closes the screen only on success; after a failure the text stays
                            // for another try.
                            PublishedPingLunActivity.this.finish();
                        }

                        @Override
                        public void onFail(String message, int entity) {
                            super.onFail(message, entity);

                        }

                        @Override
                        public void onEnd(String message, int entity) {
                            super.onEnd(message, entity);
                            // Shows the message passed to onEnd; onFail here adds no toast of its
                            // own.
                            ToastUtil.showToast(PublishedPingLunActivity.this, message);
                        }
                    }).execute(this);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void initOther() {

    }
}
