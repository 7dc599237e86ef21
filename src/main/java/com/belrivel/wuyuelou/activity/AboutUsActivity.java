/*
 * Shows a titled page whose web view loads content chosen by a server request. initView binds the
 * views, so initData depends on it having run first: initData sets the title and the web client.
 * initOther then sends the request. On success it points the web view at a path taken from the
 * response; on failure it shows the error text as a toast.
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

public class AboutUsActivity extends BaseActivity {

	@Bind(R.id.back)
	LinearLayout back;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.tv_title_right)
	TextView tvTitleRight;
	@Bind(R.id.wv_01)
	android.webkit.WebView wv01;

	@Override
	protected void onCreate(Bundle saveInstance) {
		super.onCreate(saveInstance);
		setContentView(R.layout.activity_contact_us);
	}
	
	@Override
	public void initView() {
		ButterKnife.bind(this);
	}

	@Override
	public void initData() {
		tvTitle.setText("关于我们");
		// Returning true after loading the url in the same view keeps link navigation inside this
		// web view instead of handing it to another app.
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
		new GetWebJson("gywm", new RequestListener() {
			@Override
			public void onSuccess(String url, int code, Object result) {
				handleInfo(url, code, (GetWebJson.Info) result);
			}

			public void handleInfo(String url, int code, GetWebJson.Info info) {
				// Calls the listener's own onSuccess with the typed result before loading the
				// page.
				super.onSuccess(url, code, info);
				wv01.loadUrl("http://shop.example" + info.singlePageIde);
			}

			@Override
			public void onFail(String error, int code) {
				super.onFail(error, code);
				ToastUtil.showToast(AboutUsActivity.this, error);
			}
		}).execute(this);
	}
}
