/*
 * Shows the contact page in a WebView. initOther fetches the page record keyed "lxwm" through
 * GetWebJson and loads its singlePageIde path on the site base. It then installs a WebViewClient
 * that intercepts any url containing "tel", takes the number after the last colon and asks for
 * confirmation in a DeleteDialog before starting a call. Other urls load as normal, and a failed
 * request only shows a toast.
 */
package com.belrivel.wuyuelou.activity;

import android.content.Intent;
import android.net.Uri;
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
import com.belrivel.wuyuelou.view.DeleteDialog;
import com.belrivel.wuyuelou.wheel.ConfirmCallback;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.util.ToastUtil;

/*
*
* 联系我们
* */
public class ContactUsActivity extends BaseActivity {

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
        tvTitle.setText("联系我们");
    }

    @Override
    public void initListener() {

    }

    @Override
    public void widgetClick(View v) {

    }

    /**
     * Holds the confirm callback for the latest tapped tel link. Each tap replaces it, and
     * onConfirm dials the number captured for that tap.
     */
    private ConfirmCallback dialog;

    @Override
    public void initOther() {
        new GetWebJson("lxwm", new RequestListener<GetWebJson.Info>() {
            @Override
            public void onSuccess(String code, int msg, GetWebJson.Info info) {
                super.onSuccess(code, msg, info);
                wv01.loadUrl("http://shop.example" + info.singlePageIde);

                // The client is installed only after a successful response, right after loadUrl
                // starts.
                wv01.setWebViewClient(new WebViewClient() {

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                        // phone links open a confirm dialog before dialing
                        if (url.contains("tel")) {

                            // Keeps the text after the last colon, so "tel:4001234567" gives
                            // "4001234567". With no colon, lastIndexOf returns -1 and the whole
                            // url is kept.
                            final String phoneNumber = url.substring((url.lastIndexOf(":")) + 1);

                            dialog = new ConfirmCallback() {
                                @Override
                                public void onConfirm() {
                                    Uri uri = Uri.parse("tel:" + phoneNumber);
                                    // ACTION_CALL places the call directly and needs the
                                    // CALL_PHONE permission; the dialog is the only confirmation
                                    // step.
                                    Intent intent = new Intent(Intent.ACTION_CALL, uri);
                                    startActivity(intent);
                                }
                            };

                            new DeleteDialog(ContactUsActivity.this, dialog, 6, phoneNumber).show();

                            // Returning true stops the WebView from trying to load the tel url
                            // itself.
                            return true;
                        } else {
                            return super.shouldOverrideUrlLoading(view, url);
                        }
                    }

                });


            }

            @Override
            public void onFail(String error, int code) {
                super.onFail(error, code);
                ToastUtil.showToast(ContactUsActivity.this, error);
            }
        }).execute(this);
    }


}
