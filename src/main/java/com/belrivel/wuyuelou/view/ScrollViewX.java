/*
 * Extends ScrollView with scroll callbacks and a more eager vertical intercept. onScrollChanged
 * reports every position change. After the finger lifts, a runnable polls scrollY every 100 ms; it
 * reports onScrolling while the position changes and onScrollStopped once two reads match.
 * onInterceptTouchEvent takes the gesture from the children once the finger has moved vertically
 * past the touch slop.
 */
package com.belrivel.wuyuelou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * 滚动视图
 */
public class ScrollViewX extends ScrollView {

    /**
     * Implemented by the caller and set through setOnScrollListener; all three calls are skipped
     * while no listener is set.
     */
    public interface OnScrollListener{
        void onScrollStopped();
        void onScrolled(int l, int t, int oldl, int oldt);
        void onScrolling();
    }
    private int downRawY;
    private float downY;
    private float downX;
    private int downRawX;

    public ScrollViewX(Context context) {
        super(context);
        initListeners();
    }

    public ScrollViewX(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListeners();
    }

    public ScrollViewX(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initListeners();
    }

    private GestureDetector gestureDetector;
    /**
     * Field initializers run after the superclass constructor, so getContext already returns the
     * context here.
     */
    private int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    private OnScrollListener scrollListener;

    private void initListeners(){
        gestureDetector = new GestureDetector(getContext(), new ScrollGestureListener());
        scrollChecker = new Runnable() {
            @Override
            public void run() {
                int nowY = getScrollY();
                // Example: scrollY 400 at lift and 520 after 100 ms reports onScrolling and polls
                // again; a later read of 520 reports onScrollStopped and ends the loop.
                if (lastScrollY == nowY){
                    if (scrollListener != null){
                        scrollListener.onScrollStopped();
                    }
                }else{
                    if (scrollListener != null){
                        scrollListener.onScrolling();
                    }
                    lastScrollY = getScrollY();
                    postDelayed(scrollChecker, 100);
                }
            }
        };
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP){
                    lastScrollY = getScrollY();
                    postDelayed(scrollChecker, 100);
                }
                // Returning false leaves the event to ScrollView's own handling, so scrolling and
                // flinging still work.
                return false;
            }
        });
    }

    private Runnable scrollChecker;
    private int lastScrollY;

    public void setOnScrollListener(OnScrollListener listener){
        this.scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null){
            scrollListener.onScrolled(l, t, oldl, oldt);
        }
    }

    public boolean isAtBottom() {
        // Uses the last child, since a ScrollView holds one direct child. Example: child bottom
        // 1900, bottom padding 20, height 800 and scrollY 1120 give 1920 == 1920, so the result is
        // true.
        View view = getChildAt(getChildCount() - 1);
        int d = view.getBottom();
        d += getPaddingBottom();
        return d == getHeight() + getScrollY();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action=ev.getAction();
        final  float x=ev.getX();
        final  float y=ev.getY();
        switch(action)
        {

            case MotionEvent.ACTION_DOWN:
                downRawX = (int)ev.getRawX();
                downRawY = (int)ev.getRawY();

                downX=x;
                downY=y;
                break;
            case MotionEvent.ACTION_MOVE:
                int currentRawY = (int)ev.getRawY();
                //判断上下滑动
                if (Math.abs(currentRawY - downRawY) > touchSlop) {
                    return true;
                }
                break;
        }
        // Because of &&, the gesture detector only sees events for which the superclass chose to
        // intercept.
        return super.onInterceptTouchEvent(ev) && gestureDetector.onTouchEvent(ev);
    }

    class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener{

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Example: distanceY 350 and distanceX 10 give 350 > 310, so the scroll counts.
            return Math.abs(distanceY) > Math.abs(distanceX + 300);
        }
    }
}
