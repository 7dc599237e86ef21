/*
 * Base for screens that pick images, built on AppPictureActivity, with the same startup as the
 * other base activities apart from permission requests. onCreate sets dark status-bar mode on
 * Android 6.0 and later, stores the display size in static fields, and from 4.4 makes the status
 * bar translucent and lays a transparent strip of its height over the top of the window.
 * Subclasses must call setContentView(int), which runs initView, initData, initListener and
 * initOther in order, and they handle clicks in widgetClick after a one-second throttle.
 */
package com.belrivel.wuyuelou;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.belrivel.wuyuelou.util.StatusBarUtil;
import com.fenrilio.helper.activity.AppPictureActivity;

/**
 * 添加了图片选择功能基类
 */
public abstract class BasePictureActivity extends AppPictureActivity implements ActivityCompat.OnRequestPermissionsResultCallback, View.OnClickListener {

    //屏幕宽高
    public static int screenWidth;
    /**
     * These statics belong to this class alone, separate from BaseActivity's fields of the same
     * names. Each onCreate here overwrites them with pixel values.
     */
    public static int screenHeight;

    private boolean needPermissionCheck = true;


    /**
     * 注意勿在父类重写，包括初始化数据等操作最好是在子Activity重写抽象方法
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only applies dark status-bar mode; this class requests no runtime permission.
        if (needPermissionCheck)
            initPermissions();

        // 获取屏幕宽高
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            final Window window = this.getWindow();
            // Translucent status bar
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup mDecorView = (ViewGroup) window.getDecorView();

            // An empty view of status-bar height at the top of the decor view. It covers the area
            // that FLAG_TRANSLUCENT_STATUS lets content draw under, and its colour has alpha 00.
            View view = new View(window.getContext());
            int h = getStatusBarHeight(window.getContext());

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h);
            params.gravity = Gravity.TOP;
            view.setLayoutParams(params);
            view.setBackgroundColor(Color.parseColor("#00fe3c4f"));
            mDecorView.addView(view);
        }
    }

    /**
     * Reads the platform dimension status_bar_height. An identifier of 0 means it was not found,
     * and the height stays 0.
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
        // The layout is set before the hooks, so initView can look up its views. Other
        // setContentView overloads skip the hooks.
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
     * Updated only for accepted clicks. Any click within 1000 ms of the last accepted one is
     * dropped; a gap of 1001 ms passes.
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
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.applyStatusBarDarkMode(this);
        }
    }

    /**
     * Public with one View parameter, so a layout's android:onClick can bind it to close the
     * screen.
     */
    public void onBack(View v) {
        finish();
    }

}
