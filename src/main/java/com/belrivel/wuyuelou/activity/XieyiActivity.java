/*
 * Shows the registration agreement in a WebView. initData sets the title and keeps link navigation
 * inside the view. initOther asks GetWebJson for the page under key "rla" and loads a URL made
 * from a fixed prefix plus the returned page id.
 */
package com.belrivel.wuyuelou.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrivel.wuyuelou.BaseActivity;
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.conn.GetWebJson;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.util.ToastUtil;

/**
 * Describe: 协议
 */

public class XieyiActivity extends BaseActivity {

    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.wv_01)
    WebView wv01;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout must contain wv_01 and the title views, or the binder fails.
        setContentView(R.layout.activity_contact_us);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        tvTitle.setText("注册许可协议");
        wv01.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initOther() {
        new GetWebJson("rla", new RequestListener<GetWebJson.Info>() {
            @Override
            public void onSuccess(String result, int requestCode, GetWebJson.Info info) {
                super.onSuccess(result, requestCode, info);
                // The returned id is appended directly to the prefix with no separator added, so
                // it must already carry any path characters it needs.
                wv01.loadUrl("http://portal.example" + info.singlePageIde);
            }

            @Override
            public void onFail(String result, int requestCode) {
                super.onFail(result, requestCode);
                ToastUtil.showToast(XieyiActivity.this,result);
            }
        }).execute(this);
    }
}
