/*
 * Gallery effect for a ViewPager: each page shrinks and fades linearly with its distance from the
 * centre position.
 */
package com.belrivel.wuyuelou.view;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 画廊效果：当前页原大，两边的页缩小、变淡
 */
public class CustomPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.6f;

    @Override
    public void transformPage(View page, float position) {
        // Position 0 is the current page and ±1 the neighbours; the distance is capped at 1, so
        // pages further out stay at 0.85 scale and 0.6 alpha. For example, 0.5 gives scale 0.925
        // and alpha 0.8.
        float distance = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * distance;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * distance);
    }
}
