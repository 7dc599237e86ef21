/*
 * Hosts the app's four main tabs in one container and switches between them with a
 * FragmentSwitcher, where the home tab is added as a ready instance and the other three are
 * registered by class. initView finds the tab views and creates the home fragment, and initData
 * then builds the switcher around it, so initView must run first. initData also reacts to
 * "conflict" or "account_removed" flags on the launch intent by logging out and showing a dialog,
 * and it asks GetBBH for the latest version code, offering a download when that code is newer. The
 * tab index, icons, switcher and home fragment are static fields, so the static isClickAllowed can
 * return to the home tab from a dialog callback or from onActivityResult.
 */
package com.belrivel.wuyuelou.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.hyphenate.util.EMLog;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.belrivel.wuyuelou.BaseFragmentActivity;
import com.belrivel.wuyuelou.MyApplication;
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.conn.GetBBH;
import com.belrivel.wuyuelou.fragment.AllAuctionFragment;
import com.belrivel.wuyuelou.fragment.BusinessDistrictFragment;
import com.belrivel.wuyuelou.fragment.HomeFragment;
import com.belrivel.wuyuelou.fragment.MineFragment;
import com.belrivel.wuyuelou.hyphenate.RobotUserManager;
import com.belrivel.wuyuelou.util.FileOpener;
import com.belrivel.wuyuelou.view.DeleteDialog;
import com.belrivel.wuyuelou.wheel.ConfirmCallback;
import com.fenrilio.helper.fragment.switcher.FragmentSwitcher;
import com.fenrilio.helper.fragment.switcher.Switchers;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.util.AppInfo;
import com.fenrilio.helper.util.ToastUtil;

import java.io.File;

/**
 * 首页
 */
public class MainActivity extends BaseFragmentActivity{
    private LinearLayout rootLayout;
    //首页，全部拍卖，业务区，我的
    private LinearLayout tab1Layout, tab2Layout, sqLayout;
    private RelativeLayout tab3Layout;
    private LinearLayout tab4Layout;
    //选择Tab的下标
    private static int selectedTab = 0;
    /**
     * Static so that the static highlightTab and isClickAllowed can reach them; each initView call
     * points them at that instance's views.
     */
    private static ImageView homeIcon, auctionIcon, districtIcon, mineIcon;
    private static FragmentSwitcher<Fragment> fragmentNavigator;
    private static HomeFragment homeFragment;
    /**
     * Time of the last slow home-tab click, read and updated only by isFastClick.
     */
    private long lastClickTime = 0;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
    }
    //初始化
    @Override
    public void initView() {
        rootLayout = (LinearLayout) findViewById(R.id.activity_main);

        tab4Layout = (LinearLayout) findViewById(R.id.ll_04);
        mineIcon = (ImageView) findViewById(R.id.iv_04);

        tab3Layout = (RelativeLayout) findViewById(R.id.ll_03);
        sqLayout = (LinearLayout)findViewById(R.id.ll_sq);
        districtIcon = (ImageView) findViewById(R.id.iv_03);

        tab2Layout = (LinearLayout) findViewById(R.id.ll_02);
        auctionIcon = (ImageView) findViewById(R.id.iv_02);

        tab1Layout = (LinearLayout) findViewById(R.id.ll_01);
        homeIcon = (ImageView) findViewById(R.id.iv_01);

        // Kept as an instance because it is added with addFragments and later selected by
        // reference, and because isClickAllowed calls its refresh methods directly.
        homeFragment = new HomeFragment();

    }


    //初始化
    @Override
    public void initData() {
        // All four tab fragments are shown inside the navigation_content container.
        fragmentNavigator = Switchers.create(this,R.id.navigation_content);
        fragmentNavigator.addFragments(homeFragment)
                .addTypes(AllAuctionFragment.class)
                .addTypes(BusinessDistrictFragment.class)
                .addTypes(MineFragment.class);

        fragmentNavigator.selectFragment(homeFragment);

        // Matches the highlighted icon to the fragment that was just selected.
        highlightTab(homeIcon);
        checkConflictIntent();//被挤下线
        initPermissions();

    }
    /**
     * Set only when the server reports a newer version; on confirm, the dialog starts the
     * download.
     */
    private ConfirmCallback installCallback;
    //获取版本信息，有新版本时提示更新
    private void initPermissions() {
        new GetBBH(new RequestListener<GetBBH.Info>(){
            @Override
            public void onSuccess(String url, int statusCode, Object obj, final GetBBH.Info info) {
                super.onSuccess(url, statusCode, obj, info);
                // Example: an installed version code of 12 and an AndroidBBH of "13" give 12 < 13,
                // so the update dialog appears; an equal or higher installed code shows nothing.
                int i = AppInfo.getVersionCode(MainActivity.this);
                if (i < Integer.parseInt(info.AndroidBBH)){
                    installCallback = new ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            // The download URL is a fixed prefix followed by the install path from
                            // the server.
                            downloadApk("http://update.example"+info.AndroidInstallAddress);
                        }
                    };
                    new DeleteDialog(MainActivity.this, installCallback, 13).show();
                }
            }
        }).execute(this,false);
    }

    /**
     * These flags stop the same dialog from opening twice when a flag arrives through both the
     * launch intent and onNewIntent. conflictShown is cleared when OK is tapped, but
     * accountRemovedShown is never cleared in this class, so the removed dialog shows at most once
     * per instance.
     */
    private boolean conflictShown = false;
    private AlertDialog.Builder conflictBuilder;
    private boolean accountRemovedShown;
    private AlertDialog.Builder removedBuilder;
    /**
     * 被挤登陆
     */
    private void checkConflictIntent() {
        // If both extras are true, only the conflict dialog is shown.
        if (getIntent().getBooleanExtra("conflict", false) && !conflictShown) {
            Log.d("diaLog","显示下线提示");
            //显示账号在其他设备登陆dialog
            showConflictDialog();
        } else if (getIntent().getBooleanExtra("account_removed", false) && !accountRemovedShown) {
            showRemovedDialog();
        }
    }

    private void showConflictDialog() {
        Log.e("sdada","sdasda");
        // The flag is set before the finishing check, so it stays true even when no dialog can be
        // shown.
        conflictShown = true;
        // The logout and cache clearing happen before the dialog appears, so the session ends
        // whether or not the user taps OK.
        RobotUserManager.getInstance().logout(false,null);
        MyApplication.userCache.clearUserInfo();
        String st = getResources().getString(R.string.Logoff_notification);
        if (!MainActivity.this.isFinishing()) {
            try {
                // The builder is reused while a dialog is pending and set back to null in the OK
                // handler.
                if (conflictBuilder == null)
                    conflictBuilder = new AlertDialog.Builder(MainActivity.this);
                conflictBuilder.setTitle(st);
                conflictBuilder.setMessage(R.string.connect_conflict);
                conflictBuilder.setPositiveButton(R.string.ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                conflictShown = false;
                                conflictBuilder = null;
                                // Moves back to the home tab before opening login, so a later
                                // return lands on home.
                                isClickAllowed();
                                Intent intent = new Intent(MainActivity.this,
                                        LoginActivity.class);
                                // Clearing the task removes this activity from the back stack
                                // behind the login screen.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            }
                        });
                // Without a cancel option, OK is the only way to leave the dialog, so the login
                // redirect always runs.
                conflictBuilder.setCancelable(false);
                conflictBuilder.create().show();

            } catch (Exception e) {
                EMLog.e("MainActivity", "---------color conflictBuilder error" + e.getMessage());
            }
        }
    }

    private void showRemovedDialog() {
        accountRemovedShown = true;//为true的时候，表示显示的是账户移除dialog
        // Unlike the conflict path, the user cache is cleared here only when OK is tapped.
        RobotUserManager.getInstance().logout(false,null);

        String st5 = getResources().getString(R.string.Remove_the_notification);
        if (!MainActivity.this.isFinishing()) {
            try {
                if (removedBuilder == null)
                    removedBuilder = new AlertDialog.Builder(MainActivity.this);

                removedBuilder.setTitle(st5);
                removedBuilder.setMessage(R.string.em_user_remove);
                removedBuilder.setPositiveButton(R.string.ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                               dialog.dismiss();
                                removedBuilder = null;
                                MyApplication.userCache.clearUserInfo();

                                // No task flags are set, so this activity stays under the login
                                // screen.
                                MainActivity.this.startActivity(new Intent(MainActivity.this, LoginActivity.class));
                            }
                        });
                removedBuilder.setCancelable(false);
                removedBuilder.create().show();
            } catch (Exception e) {
                EMLog.e("MainActivity", "---------color userRemovedBuilder error" + e.getMessage());
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Runs the same checks as checkConflictIntent, but on the intent that was just delivered.
        if (intent.getBooleanExtra("conflict", false) && !conflictShown) {
            //显示账号在其他设备登陆
            showConflictDialog();
        } else if (intent.getBooleanExtra("account_removed", false) && !accountRemovedShown) {
            //显示帐号已经被移除
            showRemovedDialog();
        }
    }


    //点击事件
    @Override
    public void initListener() {
        // Only the four tab containers get a listener; a click on any of them goes to onClick.
        tab1Layout.setOnClickListener(this);
        tab2Layout.setOnClickListener(this);
        tab3Layout.setOnClickListener(this);
        tab4Layout.setOnClickListener(this);
    }

    //首页刷新
    public static void isClickAllowed() {
        // Does nothing when home is already selected. Otherwise it selects home and reloads its
        // message count and banners.
        if (selectedTab != 0) {
            selectedTab = 0;
            highlightTab(homeIcon);
            fragmentNavigator.selectFragment(homeFragment);
            homeFragment.refreshMessageCount();
            homeFragment.loadBanners();
        }
    }

    //点击控制
    @Override
    public void onClick(View v) {
        // The home tab is handled here, and every other view id is passed on to widgetClick.
        switch (v.getId()) {
                case R.id.ll_01:
                    if (v.getId() == R.id.ll_01){
                        if (selectedTab != 0) {
                            selectedTab = 0;
                            highlightTab(homeIcon);
                            fragmentNavigator.selectFragment(homeFragment);
                            homeFragment.refreshMessageCount();
                            homeFragment.loadBanners();
                        }else if (isFastClick()){
                            //双击首页暂无操作
                        }
                    }

                    break;
            default:
                widgetClick(v);
        }
    }

    /**
     * 快速点击判断
     * @return true 快速点击
     */
    private boolean isFastClick(){
        boolean flag;
        // Example: with lastClickTime 5000, a click at 5600 gives 600 ≤ 1000, which is fast and
        // leaves the time unchanged. A click at 6200 gives 1200, which is slow, and stores 6200.
        // So the gap is always measured from the last slow click.
        if (System.currentTimeMillis() - lastClickTime <= 1000){
            flag = true;
        } else {
            lastClickTime = System.currentTimeMillis();
            flag = false;
        }
        return flag;
    }

    //点击控制
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {

            case R.id.ll_02://全部拍卖
                if (selectedTab != 1) {
                    selectedTab = 1;
                }
                // Unlike home, these tabs are highlighted and selected again even when they are
                // already current.
                highlightTab(auctionIcon);
                fragmentNavigator.selectType(AllAuctionFragment.class);
                break;
            case R.id.ll_03://业务区
                if (selectedTab != 2) {
                    selectedTab = 2;
                }
                highlightTab(districtIcon);
                fragmentNavigator.selectType(BusinessDistrictFragment.class);
                break;
            case R.id.ll_04://我的
                // When the cached user id equals this fixed value, a toast is shown and the login
                // screen opens instead of the mine tab, and selectedTab is left unchanged.
                if (MyApplication.userCache.getUserId().equals("200000")){
                        ToastUtil.showToast(this,"登录后才能使用该功能");
                        startVerifyActivity(LoginActivity.class);
                }else {
                    if (selectedTab != 3) {
                        selectedTab = 3;
                    }
                    highlightTab(mineIcon);
                    fragmentNavigator.selectType(MineFragment.class);
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void initOther() {

    }

    /**
     * 高亮菜单
     */
    private static void highlightTab(ImageView imageView) {
        // Clearing all four icons before selecting one keeps exactly one icon highlighted.
        homeIcon.setSelected(false);
        auctionIcon.setSelected(false);
        districtIcon.setSelected(false);
        mineIcon.setSelected(false);

        imageView.setSelected(true);
    }

    /**
     * 跳转fragment
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 1 from any started activity returns to the home tab, whatever the
        // request code.
        if (1 == resultCode){
            isClickAllowed();
        }
    }

    private ProgressDialog progressDialog;
    /**
     * Kept in a field so that the dialog's cancel button can stop the transfer.
     */
    private HttpHandler<File> downloadHandler;

    /**
     * 下载apk
     * @param url 地址
     */
    private void downloadApk(String url){
        progressDialog = new ProgressDialog(MainActivity.this,AlertDialog.THEME_HOLO_LIGHT);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("正在下载最新版本...");
        // Progress is shown as a percentage from 0 to 100, as computed in onLoading.
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        progressDialog.setButton("取消下载", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling stops the download and also closes this activity.
                downloadHandler.cancel();
                finish();
            }
        });
        // The package is saved as app_update.apk in the app's external files directory.
        downloadHandler =  new HttpUtils().download(url,
                getExternalFilesDir(null)+"/app_update.apk",
                new RequestCallBack<File>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        progressDialog.show();
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                        super.onLoading(total, current, isUploading);
                        // The multiplication is done in long before dividing, so large sizes do
                        // not overflow. Example: 500000 of 2000000 bytes gives 50000000 / 2000000
                        // = 25.
                        int i = (int) (current * 100 / total);
                        progressDialog.setProgress(i);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<File> fileResponseInfo) {
                        progressDialog.dismiss();
                        File file = fileResponseInfo.result;
                        // Hands the downloaded file to FileOpener and then finishes this activity.
                        FileOpener.openFile(context,file);
                        finish();

                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        progressDialog.dismiss();
                        e.printStackTrace();
                        // On failure the dialog is dismissed, a toast is shown and the activity
                        // finishes, just as after a cancel.
                        Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
    }
}
