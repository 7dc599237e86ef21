/*
 * Dialog that shares one web page, built from the title, text, link and image given to the
 * constructor, to WeChat friends or Moments through ShareSDK. A tap on either button builds that
 * platform and starts the share. Every tap, including cancel, then dismisses the dialog.
 * ShareSDK's result arrives later through a listener and is shown as a toast posted to the main
 * thread.
 */
package com.belrivel.wuyuelou.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.belrivel.wuyuelou.R;
import com.fenrilio.helper.util.ToastUtil;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * 底部分享弹窗：把标题、文字、链接和图片作为网页分享到微信好友或朋友圈（ShareSDK）
 */
public class ShareSDKDialog extends Dialog implements View.OnClickListener {
    private String title, text, url, imageUrl;
    /**
     * Bound to the main looper, so toasts can be posted from ShareSDK's callback threads.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public ShareSDKDialog(Context context, String title, String text, String url, String imageUrl) {
        super(context, R.style.myDialog);
        this.title = title;
        this.text = text;
        this.url = url;
        this.imageUrl = imageUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_share_dialog);
        // ShareSDK is set up here, before any button can start a share.
        ShareSDK.initSDK(getContext());
        findViewById(R.id.share_wechat).setOnClickListener(this);
        findViewById(R.id.share_wechat_moments).setOnClickListener(this);
        findViewById(R.id.share_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_wechat:
                share(new Wechat(getContext()));
                break;
            case R.id.share_wechat_moments:
                share(new WechatMoments(getContext()));
                break;
            default:
                break;
        }
        // The dialog closes right after share() starts; the result toasts don't need it open,
        // because showToast takes its context and handler from fields that outlive the dismissal.
        dismiss();
    }

    private void share(Platform platform) {
        Platform.ShareParams params = new Platform.ShareParams();
        // SHARE_WEBPAGE makes the share a link card: the url is what opens, and the title, text
        // and image make up the card.
        params.setShareType(Platform.SHARE_WEBPAGE);
        params.setTitle(title);
        params.setText(text);
        params.setUrl(url);
        params.setImageUrl(imageUrl);
        // ShareSDK may answer on its own thread, so the toasts go through the main looper.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                showToast("分享成功");
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                showToast("分享失败");
            }

            @Override
            public void onCancel(Platform platform, int action) {
                showToast("取消分享");
            }
        });
        // share() returns before the result is known; exactly which listener method runs is left
        // to ShareSDK.
        platform.share(params);
    }

    private void showToast(final String message) {
        // The context is read now, so the posted Runnable needs nothing else from the dialog when
        // it runs.
        final Context context = getContext();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast(context, message);
            }
        });
    }
}
