/*
 * Wraps Toast.makeText and centres the toast on screen with no offset; the caller still calls
 * show().
 */
package com.belrivel.wuyuelou.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 屏幕中间显示的提示（拍场里的“允许出价”等）
 */
public class CustomToast {

    public static Toast makeText(Context context, CharSequence text, int duration) {
        Toast toast = Toast.makeText(context, text, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        return toast;
    }
}
