/*
 * Maps design values to screen pixels and scales a view tree.
 */
package com.fenrilio.helper.scale;

import android.view.View;
import android.view.ViewGroup;

public interface Scaler
{
    public abstract int scale(int original);

    public abstract View scaleViews(ViewGroup container);
}
