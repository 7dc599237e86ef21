/*
 * Shows a rules page in a WebView, reusing the activity_contact_us layout. initData sets the title
 * and keeps link navigation inside wv01. initOther asks GetWebJson for the page under the key
 * "bzjcpgz", then loads the returned page id appended to a fixed base address.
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

public class BondRuleActivity extends BaseActivity {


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
        setContentView(R.layout.activity_contact_us);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        tvTitle.setText("保证金参拍规则");

        // This client loads each followed URL in the same view itself and returns true to mark the
        // navigation as handled.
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
        new GetWebJson("bzjcpgz", new RequestListener<GetWebJson.Info>() {
            @Override
            public void onSuccess(String msg, int code, GetWebJson.Info o) {
                super.onSuccess(msg, code, o);
                // singlePageIde is appended to the base address with no separator added.
                wv01.loadUrl("http://shop.example"+o.singlePageIde);
            }

            @Override
            public void onFail(String msg, int code) {
                super.onFail(msg, code);
                // On failure only a toast shows, and the WebView is left without content.
                ToastUtil.showToast(BondRuleActivity.this,msg);
            }
        }).execute(this);
    }
}
