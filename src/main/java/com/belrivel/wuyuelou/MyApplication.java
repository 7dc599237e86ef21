package com.belrivel.wuyuelou;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.multidex.MultiDex;

import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.b_2;
import cn.finalteam.galleryfinal.c_2;

import com.baidu.mapapi.SDKInitializer;
import com.belrivel.wuyuelou.hyphenate.RobotUserManager;
import com.belrivel.wuyuelou.view.LoadingDialog;
import com.nostra13.universalimageloader.core.d_2;
import com.nostra13.universalimageloader.core.e_2;
import com.pgyersdk.crash.PgyCrashManager;
import com.fenrilio.helper.app.AppApplication;
import com.fenrilio.helper.app.b;
import com.fenrilio.helper.request.f;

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
    public static Context context;
    private static MyApplication instance;
    public static UserCache userCache;
    public static UserCache guideCache;

    @Override
    public void onCreate() {
        super.onCreate();
        MyApplication.instance = this;
        // context is assigned before the initialisers below, which are passed it.
        MyApplication.context = this;

        // Initialize GalleryFinal
        final ThemeConfig theme = new ThemeConfig.a_2()
                .a(Color.rgb(88, 53, 49))
                .d(Color.rgb(88, 53, 49))
                .e(Color.rgb(230, 74, 25))
                .b(Color.rgb(88, 53, 49))
                .c(Color.rgb(255, 255, 255))
                .a();
        final b_2 functionConfig = new b_2.a_2()
                .d(true)
                .a(true)
                .b(true)
                .c(true)
                .e(false)
                .f(true)
                .a();
        cn.finalteam.galleryfinal.ImageLoader imageLoader = new GlideImageLoader();
        // GalleryFinal is set up with GlideImageLoader to display its images, together with the
        // theme and function config built above.
        c_2.a(new cn.finalteam.galleryfinal.a_2.a_3(this, imageLoader, theme)
                .a(functionConfig)
                .a());

        com.fenrilio.helper.c.a_2.a().a(this, R.mipmap.ic_launcher);

        com.nostra13.universalimageloader.core.c_2 option = new com.nostra13.universalimageloader.core.c_2.a_2()
                .a(R.mipmap.empty_photo)
                .b(R.mipmap.empty_photo)
                .a(true)
                .b(true)
                .a();
        // 50 * 1048576 = 52,428,800, i.e. 50 × 2^20.
        e_2 config = new e_2.a_2(getApplicationContext())
                .a(option).a(50 * 1048576).c(100)
                .a()
                .b();
        d_2.a().a(config);

        // Every loading dialog requested through this hook is a LoadingDialog, shown and dismissed
        // directly.
        f.a().a(new f.a_2() {
            @Override
            public Dialog a(Context mContext) {
                return new LoadingDialog(mContext);
            }

            @Override
            public void a(Dialog dialog) {
                dialog.show();
            }

            @Override
            public void b(Dialog dialog) {
                dialog.dismiss();
            }
        });

        // Two separate stores, one for user data and one for the guide flag.
        MyApplication.userCache = new UserCache(this, "my_project_data");
        MyApplication.guideCache = new UserCache(this, "ISGUIDE");
        RobotUserManager.getInstance().init(context);

        SDKInitializer.initialize(context);

        PgyCrashManager.register(context);
    }

    /**
     * Returns null until onCreate has run.
     */
    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install must run here, before onCreate, so classes in secondary dex files can
        // be loaded when onCreate runs.
        MultiDex.install(this);
    }
}
