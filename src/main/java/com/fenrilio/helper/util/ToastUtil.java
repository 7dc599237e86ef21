/*
 * Shows a short toast from any context; the text is passed through as given.
 */
package com.fenrilio.helper.util;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtil
{
    /**
     * Shows msg briefly. Server messages are often empty; an empty text still shows an empty toast.
     */
    public static void showToast(Context context, String msg)
    {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
