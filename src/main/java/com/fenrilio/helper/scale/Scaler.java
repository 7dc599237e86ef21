package com.fenrilio.helper.scale;

import android.view.View;
import android.view.ViewGroup;

public interface Scaler
{
    /**
     * Converts a length in design units to pixels for this screen.
     */
    public abstract int scale(int original);

    public abstract View scaleViews(ViewGroup container);

    /**
     * The names below are the ones callers use for scaleViews; each scales the tree and returns
     * its root.
     */
    public abstract View scale(ViewGroup container);

    public abstract View scaleView(ViewGroup container);

    public abstract View scaleViewGroup(ViewGroup container);

    public abstract View applyScale(ViewGroup container);

    public abstract View scaleLayout(ViewGroup container);

    public abstract View loadView(ViewGroup container);
}
