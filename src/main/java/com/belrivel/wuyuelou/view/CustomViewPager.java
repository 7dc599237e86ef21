/*
 * A ViewPager whose height follows the page at currentPosition. Callers register page views by
 * position; onMeasure measures the current page with unbounded height and forces the pager to
 * exactly that height, and setCurrentPosition writes the last measured height into the
 * RelativeLayout params. setScrollble can switch off touch paging.
 */
package com.belrivel.wuyuelou.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class CustomViewPager extends ViewPager {
    private int currentPosition;
    private int contentHeight = 0;
    /**
     * Map size is used as the bound on positions, e.g. with pages 0, 1 and 2 registered, position
     * 2 is measured and position 3 is not.
     */
    private HashMap<Integer, View> viewsByPosition = new LinkedHashMap<>();
    private boolean scrollable = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When no page is registered for the position, contentHeight keeps its last value,
        // starting at 0.
        if (viewsByPosition.size() > currentPosition) {
            View contentView = viewsByPosition.get(currentPosition);
            contentView.measure(widthMeasureSpec,
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            contentHeight = contentView.getMeasuredHeight();
        }
        // EXACTLY makes the pager take the page height whatever the parent's spec allows.
        int finalHeightMeasureSpec = MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, finalHeightMeasureSpec);
    }

    public void setCurrentPosition(int position) {
        this.currentPosition = position;
        if (viewsByPosition.size() > position) {
            // The cast requires the pager's parent to be a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, contentHeight);
            } else {
                // contentHeight still holds the previous page's height here; setLayoutParams
                // requests a new layout, and that onMeasure measures the new page.
                layoutParams.height = contentHeight;
            }
            setLayoutParams(layoutParams);
        }
    }

    public void setObjectForPosition(View contentView, int position) {
        viewsByPosition.put(position, contentView);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Consuming the touch without passing it to ViewPager keeps swipes from changing pages.
        if (!scrollable)return true;
        return super.onTouchEvent(ev);
    }

    /**
     * 是否能滑动
     */
    public void setScrollble(boolean scrollable) {
        this.scrollable = scrollable;
    }
}
