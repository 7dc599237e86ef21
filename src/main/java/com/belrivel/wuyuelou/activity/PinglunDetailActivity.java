/*
 * Shows one comment, fetched by the "CommentID" extra, with the commenter's avatar, nickname, time
 * and text, and opens the commenter's profile when the avatar is tapped. userId links the two: the
 * load in initOther fills it and the avatar click passes it on.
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
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.conn.GetCommentInfoByIDJson;
import com.belrivel.wuyuelou.hyphenate.util.HyphenateUtil;
import com.fenrilio.helper.image.ImageLoader2;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.util.ToastUtil;

//评论详情页面
public class PinglunDetailActivity extends BaseActivity {

    @Bind(R.id.iv_01)
    ImageView iv01;
    @Bind(R.id.tv_01)
    TextView tv01;
    @Bind(R.id.tv_02)
    TextView tv02;
    @Bind(R.id.tv_03)
    TextView tv03;
    @Bind(R.id.bt_01)
    Button bt01;
    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.et_01)
    EditText et01;
    @Bind(R.id.unread_address_number)
    TextView unreadAddressNumber;

    /**
     * Stays empty until the comment load succeeds, so an avatar tap before then sends an empty
     * UserID.
     */
    private String userId = "";//评论人账号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pinglun_detail);
        HyphenateUtil.init(this);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        tvTitle.setText("评论详情");
    }

    @Override
    public void initListener() {
        // Only the avatar gets a click listener, so widgetClick handles just iv_01.
        iv01.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.iv_01://点击图标跳转到个人资料页面
                Intent intent = new Intent(PinglunDetailActivity.this, FriendDataActivity.class);
                intent.putExtra("UserID", userId);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void initOther() {
        // The avatar address is the server host followed by headPo, loaded with R.mipmap.ic_user
        // and the "circle" option. The nickname, time and content fill tv01, tv03 and tv02 in that
        // order. On failure the response text is shown as a toast and the fields keep their layout
        // values.
        new GetCommentInfoByIDJson(getIntent().getStringExtra("CommentID"), new RequestListener<GetCommentInfoByIDJson.Info>() {
            @Override
            public void onSuccess(String json, int w, GetCommentInfoByIDJson.Info info) {
                super.onSuccess(json, w, info);
                ImageLoader2.getInstance().load(PinglunDetailActivity.this, "http://app-server.example" + info.headPo,
                        iv01, R.mipmap.ic_user, "circle");
                tv01.setText(info.nickName);
                tv03.setText(info.nTime);
                tv02.setText(info.ccContent);
                userId = info.UserID;
            }

            @Override
            public void onFail(String json, int w) {
                super.onFail(json, w);
                ToastUtil.showToast(PinglunDetailActivity.this, json);
            }
        }).execute(this);
    }
}
