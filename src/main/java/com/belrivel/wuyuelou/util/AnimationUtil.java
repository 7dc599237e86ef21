/*
 * Two 300 ms animations that move a panel vertically by its own height: show brings it up from
 * just below its place, and hide takes it back down; X never changes.
 */
package com.belrivel.wuyuelou.util;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 面板从底部滑入、滑出的动画
 */
public class AnimationUtil {
    private static final long DURATION = 300;

    public static Animation getShowAnimation() {
        // fromY 1f is one own height down, so the panel starts with its top edge where its bottom
        // edge will end.
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(DURATION);
        return animation;
    }

    public static Animation getHideAnimation() {
        // With no fillAfter the view jumps back when this ends, so the caller has to hide it once
        // the animation finishes.
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        animation.setDuration(DURATION);
        return animation;
    }
}
