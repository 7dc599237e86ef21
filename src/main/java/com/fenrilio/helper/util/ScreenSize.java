/*
 * Reads the current display size in pixels from the context's resource metrics and returns it as a
 * two-element array.
 */
package com.fenrilio.helper.util;

import android.content.Context;
import android.util.DisplayMetrics;

public final class ScreenSize
{
    /**
     * {width, height} of the display in pixels.
     */
    public static int[] getSize(Context context)
    {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
