/*
 * Shows the offline-payment instructions page from the url extra under a fixed title, reusing the
 * contact-us layout. JavaScript is not enabled here, unlike HomeWebActivity.
 */
package com.belrivel.wuyuelou.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.belrivel.wuyuelou.BaseActivity;
import com.belrivel.wuyuelou.R;

/**
 * 线下支付说明页，extra url 为页面地址
 */
public class XianXiaPayActivity extends BaseActivity {

    private TextView tvTitle;
    private WebView wv01;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
    }

    @Override
    public void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        wv01 = (WebView) findViewById(R.id.wv_01);
    }

    @Override
    public void initData() {
        tvTitle.setText("线下支付");
        wv01.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links open inside this WebView rather than in another app, so the user stays on
                // this screen.
                view.loadUrl(url);
                return true;
            }
        });
        wv01.loadUrl(getIntent().getStringExtra("url"));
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
