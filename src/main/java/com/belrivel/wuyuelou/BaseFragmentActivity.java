/*
 * Gives fragment-hosting screens, built on AppV4Activity, the same setup as the other base
 * activities here, minus permission requests, screen-size tracking and keyboard handling. onCreate
 * applies dark status-bar mode on Android 6.0 and later, and from 4.4 a translucent status bar
 * with a transparent top strip of status-bar height. Subclasses must call setContentView(int) to
 * run initView, initData, initListener and initOther in that order, and they get clicks through
 * widgetClick with a one-second throttle.
 */
package com.belrivel.wuyuelou;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.belrivel.wuyuelou.util.StatusBarUtil;
import com.fenrilio.helper.activity.AppV4Activity;

public abstract class BaseFragmentActivity extends AppV4Activity implements View.OnClickListener {

    private boolean needPermissionCheck = true;


    /**
     * 注意勿在父类重写，包括初始化数据等操作最好是在子Activity重写抽象方法
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initPermissions requests nothing; it only sets dark status-bar mode on API 23 and later.
        if (needPermissionCheck) initPermissions();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            final Window window = this.getWindow();
            // Translucent status bar
            window
                    .addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup mDecorView = (ViewGroup) window
                    .getDecorView();

            // A transparent strip over the area the translucent status bar frees up, sized by
            // getStatusBarHeight. The height is 0 if the system dimension is absent.
            View view = new View(window.getContext());
            int h = getStatusBarHeight(window.getContext());

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, h);
            params.gravity = Gravity.TOP;
            view.setLayoutParams(params);
            view.setBackgroundColor(Color.parseColor("#00fe3c4f"));
            mDecorView.addView(view);
        }
    }

    /**
     * getIdentifier returns 0 when android has no status_bar_height dimension, and the height then
     * stays 0 instead of being read.
     */
    private static int getStatusBarHeight(Context paramContext) {
        Resources localResources = paramContext.getResources();
        int i = localResources.getIdentifier("status_bar_height", "dimen",
                "android");
        int j = 0;
        if (i > 0)
            j = localResources.getDimensionPixelSize(i);
        return j;
    }

    @Override
    public void setContentView(int resId) {
        // The layout is set first, then the four hooks run in a fixed order. Other setContentView
        // overloads run none of them.
        super.setContentView(resId);
        initView();
        initData();
        initListener();
        initOther();
    }

    @Override
    public void onClick(View v) {
        if (isClickAllowed()) {
            widgetClick(v);
        }
    }

    /**
     * Moves only when a click is accepted. Starting at 0 lets the first click through, and any
     * click within 1000 ms of the last accepted one is dropped.
     */
    private long lastClickTime = 0;
    /**
     * 避免短时间内连续快速点击重复点击
     *
     * @return true表示允许点击，false为不允许点击
     */
    private boolean isClickAllowed() {
        boolean flag = true;
        if (System.currentTimeMillis() - lastClickTime <= 1000) {
            flag = false;
        } else {
            lastClickTime = System.currentTimeMillis();
        }
        return flag;
    }

    /**
     * 初始化UI
     */
    public abstract void initView();

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 初始化监听器
     */
    public abstract void initListener();

    /**
     * 初始化其它
     */
    public abstract void initOther();

    /**
     * 小部件的点击事件
     *
     * @param v
     */
    public abstract void widgetClick(View v);

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            StatusBarUtil.applyStatusBarDarkMode(this);
        }
    }

    /**
     * Public with one View parameter, so layouts can bind it through android:onClick to close the
     * screen.
     */
    public void onBack(View v){
        finish();
    }
}
