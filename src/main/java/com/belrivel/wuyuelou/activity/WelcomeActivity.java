/*
 * Splash screen that waits three seconds, then opens GuideActivity when guideCache.isFirst() is
 * true and MainActivity otherwise. If the intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, an
 * existing task was brought forward, so onCreate finishes at once instead of showing the splash
 * again. initData makes the status and navigation bars translucent.
 */
package com.belrivel.wuyuelou.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;

import com.belrivel.wuyuelou.BaseActivity;
import com.belrivel.wuyuelou.MyApplication;
import com.belrivel.wuyuelou.R;

public class WelcomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        } else {
            setContentView(R.layout.activity_welcome);
        }
    }

    @Override
    public void initView() {

        // A no-argument Handler posts to the calling thread's Looper; after 3000 ms it picks the
        // next screen and finishes this one so Back does not return to the splash.
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (MyApplication.guideCache.isFirst()) {
                    openActivity(GuideActivity.class);
                } else {
                    openActivity(MainActivity.class);
                }
                finish();
            }
        }.sendEmptyMessageDelayed(0, 3000);

    }

    @Override
    public void initData() {
        isClickAllowed();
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


    /**
     * 4.4及以上使用半透明状态栏和导航栏
     */
    private void isClickAllowed() {
        if (Build.VERSION.SDK_INT >= 19) {
            //沉浸式状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }
}
