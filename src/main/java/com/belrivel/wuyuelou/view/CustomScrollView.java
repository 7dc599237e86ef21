/*
 * A ScrollView that lets horizontal drags reach its children. It records the down point of each
 * gesture, and once a move goes farther sideways than vertically and past the touch slop, it flags
 * the gesture and does not intercept again until down, up or cancel resets the flag. All other
 * events go to normal ScrollView interception.
 */
package com.belrivel.wuyuelou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {
    private float touchSlop;
    private float downX;
    private float downY;
    private boolean isDragging;

    public CustomScrollView(Context context) {
        this(context, null);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean isIntercept = false;
        float x = ev.getX();
        float y = ev.getY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                isDragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:

                if (isDragging) {
                    return false;
                }

                float dx = Math.abs(downX - x);
                float dy = Math.abs(downY - y);

                // With a slop of 16, dx 20 and dy 5 flags a horizontal drag that is left to the
                // child, while dx 10 and dy 5 stays below the slop and falls through to super.
                if (dx > dy && dx > touchSlop) {
                    //水平滑动不拦截，交给子视图处理
                    isDragging = true;
                    return false;
                }
                break;
        }

        isIntercept = super.onInterceptTouchEvent(ev);

        return isIntercept;
    }
}
