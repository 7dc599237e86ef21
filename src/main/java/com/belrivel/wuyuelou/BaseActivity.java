/*
 * Serves as the abstract parent for app screens. onCreate requests external-storage read and write
 * permissions on Android 6.0 and later, records the screen size in static fields, and on Android
 * 4.4 and later makes the status bar translucent with a transparent strip of status-bar height
 * laid over the top of the window. Subclasses must call setContentView(int), which runs initView,
 * initData, initListener and initOther in that order, and they receive throttled clicks through
 * widgetClick. A denied permission request opens a dialog that either finishes the activity or
 * opens the app's system settings page. Touches outside a focused EditText hide the soft keyboard,
 * and the back key finishes the activity.
 */
package com.belrivel.wuyuelou;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.belrivel.wuyuelou.util.StatusBarUtil;
import com.fenrilio.helper.activity.AppActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity基类
 */
public abstract class BaseActivity extends AppActivity implements View.OnClickListener {

    //屏幕宽高
    public static int screenWidth;
    /**
     * screenWidth and screenHeight are static, so every instance of every subclass shares one pair
     * of values, in pixels. Each onCreate overwrites them with the current display size.
     */
    public static int screenHeight;

    private boolean needPermissionCheck = true;

    /**
     * Read by onCreate. A subclass that wants other permissions must replace this array before
     * super.onCreate runs, for example in its own field initializer.
     */
    protected String[] permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };//定义需要动态申请的权限
    /**
     * Starts true and is set false only when the request with code 0 comes back with at least one
     * denial. Nothing in this class sets it back to true.
     */
    private boolean permissionsGranted = true;//是否有权限

    /**
     * 注意勿在父类重写，包括初始化数据等操作最好是在子Activity重写抽象方法
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initPermissions requests nothing; it only applies StatusBarUtil's dark status-bar mode,
        // and only on API 23 and later.
        if (needPermissionCheck) initPermissions();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Runtime permissions exist from API 23 (M). Below that they are granted at install,
            // so no request is made.
            requestRuntimePermissions(permissions);
        }

        // 获取屏幕宽高
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            final Window window = this.getWindow();
            // Translucent status bar
            window
                    .addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup mDecorView = (ViewGroup) window
                    .getDecorView();

            // An empty View of status-bar height is pinned to the top of the decor view. With
            // FLAG_TRANSLUCENT_STATUS the content draws under the status bar, and this strip
            // covers that area.
            View view = new View(window.getContext());
            // Returns 0 when the system dimension is missing, which gives a zero-height strip.
            int h = getStatusBarHeight(window.getContext());

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, h);
            params.gravity = Gravity.TOP;
            view.setLayoutParams(params);
            // The leading alpha byte is 00, so the strip is fully transparent and the content
            // beneath shows through.
            view.setBackgroundColor(Color.parseColor("#00fe3c4f"));
            mDecorView.addView(view);
        }
    }

    /**
     * Looks up the platform's status_bar_height dimension by name in the android package.
     * getIdentifier returns 0 when no such resource exists, and the method then returns 0 without
     * reading it. On success the value comes back in pixels for the current display density.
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
        // The hooks run only after the layout is inflated, so initView can find its views. Layouts
        // set through other setContentView overloads skip all four hooks.
        super.setContentView(resId);
        initView();
        initData();
        initListener();
        initOther();
    }

    @Override
    public void onClick(View v) {
        // Clicks within a second of the last accepted one are dropped before they reach
        // widgetClick.
        if (isClickAllowed()) {
            widgetClick(v);
        }
    }

    /**
     * Time of the last accepted click, in milliseconds. It starts at 0, so the first click passes.
     */
    private long lastClickTime = 0;

    /**
     * 避免短时间内连续快速点击重复点击
     *
     * @return true表示允许点击，false为不允许点击
     */
    private boolean isClickAllowed() {
        boolean flag = true;
        // Only accepted clicks move lastClickTime, so a stream of rapid taps does not extend the
        // lockout. For example, after a click accepted at 5000 ms, a tap at 5800 (gap 800) is
        // rejected, and a tap at 6001 (gap 1001) is accepted and becomes the new reference.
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
     * Public with a single View parameter, which is the signature a layout's android:onClick
     * attribute needs to close the screen.
     */
    public void onBack(View v) {
        finish();
    }

    /**
     * 动态申请权限
     *
     * @param permissions
     */
    private void requestRuntimePermissions(String... permissions) {
        // Only the permissions reported by filterDeniedPermissions are requested, with request
        // code 0, the code that onRequestPermissionsResult checks. An empty list sends no request.
        List<String> deniedPermissions = filterDeniedPermissions(permissions);
        if (deniedPermissions != null && deniedPermissions.size() > 0) {
            ActivityCompat.requestPermissions(this,
                    deniedPermissions.toArray(new String[deniedPermissions.size()]), 0);
        }
    }

    /**
     * 检索被拒绝的权限
     *
     * @param permissions
     * @return
     */
    private List<String> filterDeniedPermissions(String[] permissions) {
        // Collects a permission when it is not granted, and also when it is granted but
        // shouldShowRequestPermissionRationale reports true. The list is therefore empty only when
        // every entry is granted with no rationale pending.
        List<String> deniedPermissions = new ArrayList<>();

        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                //未授予此权限
                deniedPermissions.add(permission);
            } else {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    //用户拒绝之前已要求授予此权限
                    deniedPermissions.add(permission);
                }
            }
        }

        return deniedPermissions;
    }

    /**
     * 检查所有权限
     *
     * @param grantResults
     * @return
     */
    private boolean isAllGranted(int[] grantResults) {
        // A single non-granted result yields false. An empty results array yields true, so no
        // dialog appears.
        boolean flag = true;
        //判断是否拒绝
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                flag = false;
                break;
            }
        }
        return flag;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 0 is the only code this class requests with; results for other codes are ignored here.
        if (requestCode == 0) {
            if (!isAllGranted(grantResults)) {
                showPermissionDeniedDialog();
                permissionsGranted = false;
            }
        }
    }

    /**
     * Not cancelable, so the back key or an outside tap cannot dismiss it. The user must pick
     * cancel, which finishes the activity, or settings, which leaves the activity open and jumps
     * to the system page.
     */
    private void showPermissionDeniedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.notifyTitle);
        builder.setMessage(R.string.notifyMsg);
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openAppSettings();
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * 打开 APP 的详情设置
     */
    private void openAppSettings() {
        // The package: URI selects this app's own details page, where permissions can be changed
        // by hand.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    /**
     * 监听返回键，调用finish()
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //按下键盘上返回按钮
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is consumed here, so finish() runs in place of the framework's default
            // back handling.
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 按下EditText以外的区域时隐藏软键盘。
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View v;
        // Only ACTION_DOWN is checked, and the event is always passed on to super, so views still
        // receive the touch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                // v is non-null here because isTouchOutsideEditText returns false for null.
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断手指触摸的坐标是否在EditText范围外。
     *
     * @param view 要判断的View(EditText)
     * @param ev   手指触摸事件
     * @return view为EditText且触摸点在其范围外时为true
     */
    private boolean isTouchOutsideEditText(View view, MotionEvent ev) {
        // getLocationInWindow gives window coordinates, the same space as the event that
        // dispatchTouchEvent receives. The comparisons are strict, so border pixels count as
        // outside. For an EditText at (100,200) sized 300x80, a touch is inside only with 100 < x
        // < 400 and 200 < y < 280, so (50,250) returns true.
        if ((view != null) && (view instanceof EditText)) {
            int[] loc = {0, 0};
            view.getLocationInWindow(loc);
            int x = loc[0];
            int y = loc[1];
            int bottom = y + view.getHeight();
            int right = x + view.getWidth();
            if ((ev.getX() > x) && (ev.getX() < right) && (ev.getY() > y) && (ev.getY() < bottom)) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * 获取InputMethodManager，隐藏软件盘
     *
     * @param token IBinder
     */
    private void hideKeyboard(IBinder token) {
        // A null token, as for a view not attached to a window, hides nothing. HIDE_NOT_ALWAYS
        // leaves a keyboard that was force-shown in place.
        if (token != null) {
            InputMethodManager hideIMM = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            hideIMM.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
