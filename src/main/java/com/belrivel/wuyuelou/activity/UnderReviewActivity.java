/*
 * Screen with only a title bar: onCreate sets the layout, initView binds the back, title and
 * right-title views, and initData writes the title text, so initView must run before initData.
 */
package com.belrivel.wuyuelou.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrivel.wuyuelou.BaseActivity;
import com.belrivel.wuyuelou.R;

/**
 * 审核中
 */
public class UnderReviewActivity extends BaseActivity {

    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_under_review);
    }

    @Override
    public void initView() {
        // Needs the layout from onCreate to be set already, or the required views are not found.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        tvTitle.setText("申请店铺");
    }

    @Override
    public void initListener() {

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initOther() {

    }
}
