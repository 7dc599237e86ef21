/*
 * Keeps one process-wide Scaler in a static field. initialize builds a ScreenScaler and replaces
 * any earlier one; getInstance returns null until then.
 */
package com.fenrilio.helper.scale;

import com.fenrilio.helper.app.AppApplication;

public final class ScaleRegistry
{
    private static Scaler instance;

    public static Scaler getInstance()
    {
        return ScaleRegistry.instance;
    }

    public static void initialize(AppApplication application,
                                  int designSize,
                                  float fontScale)
    {
        ScaleRegistry.instance = new ScreenScaler(
                application, designSize, fontScale);
    }
}
