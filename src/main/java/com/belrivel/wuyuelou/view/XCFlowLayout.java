/*
 * ViewGroup that lays its visible children out in rows, wrapping to a new row when the next child
 * would pass the right padding edge. onMeasure and onLayout apply the same wrap rule to
 * margin-inclusive child sizes, one to find the size and the other to place the children, so the
 * two must be kept in step. GONE children take no space. The LayoutParams overrides make every
 * child carry MarginLayoutParams, which both passes cast to.
 */
package com.belrivel.wuyuelou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局（搜索热词、搜索历史标签）：子 View 从左到右排列，一行放不下就换行。
 * 子 View 的 margin 计入间距。
 */
public class XCFlowLayout extends ViewGroup {

    public XCFlowLayout(Context context) {
        super(context);
    }

    public XCFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XCFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // The row width available to children, between the left and right padding.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With an UNSPECIFIED width there is no limit, so everything goes on one row.
        boolean wraps = widthMode != MeasureSpec.UNSPECIFIED;

        int lineWidth = 0, lineHeight = 0, widest = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each child is measured against the parent's spec, less padding and its own margins,
            // as if it had the row to itself.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // lineWidth > 0 keeps a child wider than the row on the current row when that row is
            // empty, instead of leaving an empty row above it. With maxWidth 300 and children of
            // 120, 120 and 100, the third wraps, because 240 + 100 > 300.
            if (wraps && lineWidth > 0 && lineWidth + childWidth > maxWidth) {
                // Closing a row records its width and adds its tallest child to the total height.
                widest = Math.max(widest, lineWidth);
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        // The last row is never closed inside the loop, so it is added here; with no visible
        // children both stay 0.
        widest = Math.max(widest, lineWidth);
        height += lineHeight;

        // EXACTLY takes the given width; otherwise the widest row plus padding is used, capped by
        // the limit under AT_MOST.
        int width = widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec)
                : widest + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, MeasureSpec.getSize(widthMeasureSpec));
        }
        // The height is the sum of the row heights plus padding, fitted to the height spec by
        // resolveSize.
        setMeasuredDimension(width,
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Rows wrap against the width actually given to the view, which can differ from the
        // measured one.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // x > getPaddingLeft() plays the part of lineWidth > 0 in onMeasure: the first child
            // of a row is never wrapped.
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            // The child is drawn inside its margins, while the full margin-inclusive width
            // advances x.
            int left = x + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += childWidth;
            // A row's height is its tallest margin-inclusive child, and the next row starts that
            // far below.
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Layout attributes from XML become MarginLayoutParams, so the margins set there are read.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Params of any other type are rebuilt through generateLayoutParams(LayoutParams), so the
        // casts in onMeasure and onLayout always succeed.
        return p instanceof MarginLayoutParams;
    }
}
