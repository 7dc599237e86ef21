/*
 * Keeps an activity's content above the soft keyboard by resizing the content's first child by
 * hand. A global layout listener compares the window's visible bottom with the root view height.
 * When the gap is more than a quarter of the root height, it treats the gap as a keyboard and
 * shrinks the child to the visible height. When the gap closes, the child goes back to full
 * height.
 */
package com.belrivel.wuyuelou.hyphenate.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 环信工具类：表单和评论页在透明状态栏下弹出软键盘时，adjustResize 不再生效，
 * 输入框会被键盘盖住。init 在 setContentView 之后调用，让内容区的高度跟随窗口的可见区域，
 * 键盘弹出时内容区缩到键盘上方，收起时恢复。
 */
public class HyphenateUtil {

    public static void init(Activity activity) {
        // Content must already have a child, so this runs after setContentView; with none, it
        // returns and nothing is resized.
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        final View child = content.getChildAt(0);
        if (child == null) {
            return;
        }
        child.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts at 0, so the first layout pass always measures and sets the height.
            private int usableHeightPrevious;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                child.getWindowVisibleDisplayFrame(r);
                int usableHeightNow = r.bottom;
                // Layout passes that leave the visible bottom unchanged skip the work, so
                // requestLayout below cannot set off a new pass again and again.
                if (usableHeightNow != usableHeightPrevious) {
                    int usableHeightSansKeyboard = child.getRootView().getHeight();
                    int heightDifference = usableHeightSansKeyboard - usableHeightNow;
                    ViewGroup.LayoutParams params = child.getLayoutParams();
                    // The quarter-height rule separates a keyboard from small gaps such as a nav
                    // bar: with a root of 1920, a visible bottom of 1100 gives 820 > 480 and a
                    // height of 1100, while 1794 gives 126 and full height.
                    if (heightDifference > usableHeightSansKeyboard / 4) {
                        // 键盘弹出
                        params.height = usableHeightSansKeyboard - heightDifference;
                    } else {
                        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    }
                    child.requestLayout();
                    usableHeightPrevious = usableHeightNow;
                }
            }
        });
    }
}
