/*
 * Sets up process-wide services when the app starts. After the base class runs, it publishes
 * itself through static fields and configures the image picker with a theme, its feature set and
 * the Glide-based loader. It then initialises two image loaders and installs a factory so loading
 * dialogs use the app's own LoadingDialog. Finally it opens two UserCache stores and starts
 * RobotUserManager, the map SDK and crash reporting. attachBaseContext installs MultiDex before
 * any of this runs.
 */
package com.belrivel.wuyuelou;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.multidex.MultiDex;

import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;

import com.baidu.mapapi.SDKInitializer;
import com.belrivel.wuyuelou.hyphenate.RobotUserManager;
import com.belrivel.wuyuelou.view.LoadingDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.pgyersdk.crash.PgyCrashManager;
import com.fenrilio.helper.app.AppApplication;
import com.fenrilio.helper.app.b;
import com.fenrilio.helper.request.LoadingDialogs;

/**
 * 自定义Application
 */
@b(
        a = 1080,
        b = 1f,
        c = "wuyuelou",
        d = false,
        e = false
)
public class MyApplication extends AppApplication {
    /**
     * Set at the start of onCreate, so it is null before the Application is created. Other code
     * reads it as a global Context.
     */
    public static Context context;
    private static MyApplication instance;
    public static UserCache userCache;
    public static UserCache guideCache;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any SDK setup, so the calls below that pass context get a non-null
        // value.
        MyApplication.instance = this;
        MyApplication.context = this;

        // Initialize GalleryFinal
        final ThemeConfig theme = new ThemeConfig.Builder()
                .setTitleBarBgColor(Color.rgb(88, 53, 49))
                .setFabNornalColor(Color.rgb(88, 53, 49))
                .setFabPressedColor(Color.rgb(230, 74, 25))
                .setCheckSelectedColor(Color.rgb(88, 53, 49))
                .setCropControlColor(Color.rgb(255, 255, 255))
                .build();
        final FunctionConfig functionConfig = new FunctionConfig.Builder()
                .setEnableCamera(true)
                .setEnableEdit(true)
                .setEnableCrop(true)
                .setEnableRotate(true)
                .setCropSquare(false)
                .setEnablePreview(true)
                .build();
        cn.finalteam.galleryfinal.ImageLoader imageLoader = new GlideImageLoader();
        GalleryFinal.init(new CoreConfig.Builder(this, imageLoader, theme)
                .setFunctionConfig(functionConfig)
                .build());

        com.fenrilio.helper.image.ImageLoader2.getInstance().init(this, R.mipmap.ic_launcher);

        DisplayImageOptions option = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.empty_photo)
                .showImageOnFail(R.mipmap.empty_photo)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        // The disk cache is capped at 50 * 1048576 = 52,428,800 bytes and at 100 files. The
        // options above make every display cache in memory and on disk, and show empty_photo while
        // loading and on failure.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .defaultDisplayImageOptions(option).diskCacheSize(50 * 1048576).diskCacheFileCount(100)
                .writeDebugLogs()
                .build();
        ImageLoader.getInstance().init(config);

        // Dialogs from LoadingDialogs are created, shown and dismissed through this factory, so
        // they are instances of the app's LoadingDialog.
        LoadingDialogs.getInstance().setFactory(new LoadingDialogs.DialogFactory() {
            @Override
            public Dialog create(Context mContext) {
                return new LoadingDialog(mContext);
            }

            @Override
            public void show(Dialog dialog) {
                dialog.show();
            }

            @Override
            public void dismiss(Dialog dialog) {
                dialog.dismiss();
            }
        });

        // Two separate preference stores: user data goes under my_project_data, and a second store
        // is named ISGUIDE.
        MyApplication.userCache = new UserCache(this, "my_project_data");
        MyApplication.guideCache = new UserCache(this, "ISGUIDE");
        RobotUserManager.getInstance().init(context);

        SDKInitializer.initialize(context);

        PgyCrashManager.register(context);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so MultiDex is installed before code in
        // secondary dex files is loaded.
        MultiDex.install(this);
    }
}
