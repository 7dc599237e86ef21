package com.belrivel.wuyuelou.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class MySwipeRefreshLayout extends SwipeRefreshLayout {


    private GestureDetector gestureDetector;

    public MySwipeRefreshLayout(Context context) {
        super(context);
        gestureDetector = new GestureDetector(context, new SwipeGestureListener());
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new SwipeGestureListener());
    }

    /**
     * The detector receives every event, including the down event. Both must agree for
     * the gesture to be taken from the child.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean detected = gestureDetector.onTouchEvent(event);
        return super.onInterceptTouchEvent(event) && detected;
    }

    class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener{

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // The distances are measured from the down event. For example, dy 310 and dx 5 gives
            // 310 > 305, which intercepts. dy 200 does not intercept yet.
            if (e1 == null) {
                return false;
            }
            return Math.abs(e2.getY() - e1.getY()) > Math.abs(e2.getX() - e1.getX()) + 300;
        }
    }
}
