/*
 * Passes the width spec through unchanged and replaces the height spec, so the list's height
 * follows its content instead of the parent's limit.
 */
package com.belrivel.wuyuelou.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Measures its height with a practically unlimited AT_MOST spec so all items are laid out.
 */
public class MRecyclerView extends RecyclerView {
    public MRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MRecyclerView(Context context) {
        super(context);
    }

    public MRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Shifting by two keeps the size within the bits that MeasureSpec leaves below its two
        // mode bits.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }
}
