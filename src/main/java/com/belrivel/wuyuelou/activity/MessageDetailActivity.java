/*
 * Shows one message. initData sets the title and loads the sender's head image from the image
 * extra as a circle. initOther then requests the message using the NewsID extra and the current
 * user id, and on success fills in the type, time and content. A failed request shows the server's
 * message as a toast and leaves those fields as the layout set them.
 */
package com.belrivel.wuyuelou.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrivel.wuyuelou.BaseActivity;
import com.belrivel.wuyuelou.MyApplication;
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.conn.GetMseeageDetailJson;
import com.fenrilio.helper.image.ImageLoader2;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.util.ToastUtil;

/**
 * 消息详情：extra NewsID 为消息编号，image 为发送方头像路径。读取后服务器把消息记为已读
 */
public class MessageDetailActivity extends BaseActivity {

    private TextView tvTitle;
    private ImageView ivHead;
    private TextView tvType;
    private TextView tvTime;
    private TextView tvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
    }

    @Override
    public void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivHead = (ImageView) findViewById(R.id.iv_head);
        tvType = (TextView) findViewById(R.id.tv_type);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvContent = (TextView) findViewById(R.id.tv_content);
    }

    @Override
    public void initData() {
        tvTitle.setText("消息详情");
        // The image extra is a path relative to the server and is appended to the server address;
        // ic_user is the placeholder passed to the loader.
        ImageLoader2.getInstance().load(this, "http://shop.example" + getIntent().getStringExtra("image"), ivHead, R.mipmap.ic_user, "circle");
    }

    @Override
    public void initListener() {

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initOther() {
        new GetMseeageDetailJson(MyApplication.userCache.getUserId(), getIntent().getStringExtra("NewsID"), new RequestListener<GetMseeageDetailJson.Info>() {
            @Override
            public void onSuccess(String message, int code, GetMseeageDetailJson.Info info) {
                super.onSuccess(message, code, info);
                tvType.setText(info.NewsType);
                tvTime.setText(info.nTime);
                tvContent.setText(info.NewsContents);
            }

            @Override
            public void onFail(String message, int code) {
                super.onFail(message, code);
                ToastUtil.showToast(MessageDetailActivity.this, message);
            }
        }).execute(this);
    }
}
