/*
 * Switches status bar icons between dark and light through vendor-specific window APIs reached by
 * reflection. applyStatusBarDarkMode tries the MIUI method first and the Flyme method only if that
 * fails. Each of the two returns false instead of throwing when its vendor classes or fields are
 * missing.
 */
package com.belrivel.wuyuelou.util;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtil {

    /**
     * 设置状态栏深色浅色切换
     * type：0：表示修改失败;1：表示MIUI;2：表示Flyme
     */
    public static int applyStatusBarDarkMode(Activity activity) {
        int type = 0;
        // Below API 19 neither vendor call is tried and 0 is returned.
        if (Build.VERSION.SDK_INT >= 19) {
            if (setMiuiStatusBarDarkMode(activity.getWindow(), true)) {
                type = 1;
            } else if (setMeizuStatusBarDarkIcon(activity.getWindow(), true)) {
                type = 2;
            }
        }
        return type;
    }

    /**
     * 通过 Flyme 的 meizuFlags 设置状态栏图标深色或浅色
     */
    public static boolean setMeizuStatusBarDarkIcon(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                // Without these hidden fields getDeclaredField throws and the method returns
                // false; the flag constant is static, hence getInt(null) below.
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                // Only that bit changes: with a bit of 4 and flags of 1, dark gives 5 and light
                // gives 1; setAttributes then applies the changed params to the window.
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {
                result = false;
            }
        }
        return result;
    }

    public static boolean setMiuiStatusBarDarkMode(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                // Loading this class by name throws ClassNotFoundException where it doesn't exist,
                // which makes the method return false.
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                // Looked up on the window's runtime class; the dark call passes the flag twice,
                // the light call passes 0 then the flag.
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (dark) {//黑色字体
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                } else {//清除黑色字体
                    extraFlagField.invoke(window, 0, darkModeFlag);
                }
                result = true;
            } catch (Exception e) {
                result = false;
            }
        }
        return result;
    }
}
