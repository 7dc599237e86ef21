/*
 * Shows the payment notice in a WebView. loadNotice asks GetWebJson for the entry keyed "np", then
 * loads the returned path under a fixed host and installs a WebViewClient that catches tel links.
 * A tel link opens a DeleteDialog holding pendingCall, whose confirm callback places the call.
 */
package com.belrivel.wuyuelou.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.conn.GetWebJson;
import com.belrivel.wuyuelou.view.DeleteDialog;
import com.belrivel.wuyuelou.wheel.ConfirmCallback;
import com.fenrilio.helper.fragment.AppV4Fragment;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.util.ToastUtil;

/**
 * 支付须知
 */

public class NoticePayFragment extends AppV4Fragment implements View.OnTouchListener {
    @Bind(R.id.wv_01)
    WebView wv01;

    /**
     * Holds the call action for the latest tel link; each new link overwrites it.
     */
    private ConfirmCallback pendingCall;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notice_pay, null);
        view.setOnTouchListener(this);
        ButterKnife.bind(this, view);

        initView();
        initData();
        return view;
    }

    private void initView() {
        // The notice is requested once, right after the views are bound.
        loadNotice();
    }

    private void initData() {
    }

    private void loadNotice() {
        GetWebJson getWebJson = new GetWebJson("np", new RequestListener<GetWebJson.Info>() {
            @Override
            public void onSuccess(String msg, int code, GetWebJson.Info info) {
                super.onSuccess(msg, code, info);
                // A reply that arrives after onDestroyView has nulled wv01 is ignored.
                if (wv01 == null) {
                    return;
                }
                // info.singlePageIde is joined straight onto the host with nothing in between.
                wv01.loadUrl("http://shop.example" + info.singlePageIde);
                wv01.setWebViewClient(new WebViewClient() {

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        boolean isCall = false;
                        // A URL counts as a call link if it contains "tel" anywhere; the number is
                        // what follows its last colon, e.g. "tel:5550123" gives "5550123".
                        if (url.contains("tel")) {
                            isCall = true;
                        }
                        if (isCall) {
                            final String phone = url.substring(url.lastIndexOf(":") + 1);
                            pendingCall = new ConfirmCallback() {
                                @Override
                                public void onConfirm() {
                                    Uri uri = Uri.parse("tel:" + phone);
                                    // ACTION_CALL places the call directly rather than opening the
                                    // dialer, and Android allows that only with the CALL_PHONE
                                    // permission.
                                    Intent intent = new Intent(Intent.ACTION_CALL, uri);
                                    startActivity(intent);
                                }
                            };
                            new DeleteDialog(getActivity(), pendingCall, 6, phone).show();
                            // Returning true stops the WebView from loading the tel URL; other
                            // URLs get the default handling, so the WebView loads them itself.
                            return true;
                        }
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                });
            }

            @Override
            public void onFail(String msg, int code) {
                super.onFail(msg, code);
                ToastUtil.showToast(getActivity(), msg);
            }
        });
        getWebJson.execute(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning true consumes all touches on the root view, so they never reach views behind
        // it.
        return true;
    }
}
