/*
 * Vertical wheel picker drawn on a plain View. currentItem indexes the adapter, and dragOffset
 * shifts the drawn rows during a drag. A move of over half an item steps currentItem, and every
 * step is reported to the listeners at once, so dependent wheels update while the finger moves. On
 * release, the wheel snaps back to the row it is on. setViewAdapter resets the wheel silently,
 * while setCurrentItem and refresh report changes.
 */
package com.belrivel.wuyuelou.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：竖直排列 visibleItems 行，中间一行是当前项。上下拖动换项，
 * 每换一项都通知 OnWheelChangedListener。
 */
public class WheelView extends View {
    /**
     * Null until setViewAdapter; getItemsCount treats null as empty, so drawing and touch do
     * nothing before then.
     */
    private ArrayWheelAdapter<?> adapter;
    private int visibleItems = 5;
    /**
     * Kept within the adapter's range by every path that sets it, except a reset to 0 for an empty
     * adapter.
     */
    private int currentItem = 0;
    private final List<OnWheelChangedListener> changedListeners = new ArrayList<>();

    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    /**
     * Fixed at 40dp, so a wheel is 200dp tall with the default five visible rows, plus padding.
     */
    private final int itemHeight;

    /**
     * The Y of the previous touch event; each move adds only the difference since then.
     */
    private float lastY;
    /**
     * How far the items are dragged from their resting place, in px; positive is downwards.
     */
    private float dragOffset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The sizes are converted from dp and sp once, when the view is created, for the screen's
        // density.
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                getResources().getDisplayMetrics());
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.rgb(0xCC, 0xCC, 0xCC));
        linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                getResources().getDisplayMetrics()));
    }

    /**
     * A new adapter starts at its first item; no change is reported for that.
     */
    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        currentItem = 0;
        dragOffset = 0;
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        // The row count sets the measured height, so the view needs a new layout as well as a
        // redraw.
        requestLayout();
        invalidate();
    }

    public void addChangedListener(OnWheelChangedListener listener) {
        changedListeners.add(listener);
    }

    /**
     * An index outside the adapter is ignored. The listeners hear of it only when the item
     * changes. The wheel moves at once, animated or not.
     */
    public void setCurrentItem(int index, boolean animated) {
        if (index < 0 || index >= getItemsCount()) {
            return;
        }
        dragOffset = 0;
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            notifyChanged(old, index);
        }
        invalidate();
    }

    /**
     * Redraws the wheel and reports its current item to the listeners again, so that whatever
     * hangs off it (the next wheels of a cascade) is filled for the item it shows.
     */
    public void refresh() {
        invalidate();
        if (getItemsCount() > 0) {
            // Old and new are the same index here; listeners have to react to the call itself and
            // not to a change in value.
            notifyChanged(currentItem, currentItem);
        }
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private void notifyChanged(int oldValue, int newValue) {
        // Looping over a copy lets a listener add listeners during the callback without a
        // ConcurrentModificationException.
        for (OnWheelChangedListener listener : new ArrayList<>(changedListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = itemHeight * visibleItems + getPaddingTop() + getPaddingBottom();
        // The width is left to the parent; only the height comes from the row count.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The centre of the area inside the padding; the current row is drawn there.
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getWidth() / 2f;
        float textWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // ascent is negative, so subtracting this average puts the text's visual middle on y
        // instead of its baseline.
        float baselineShift = (textPaint.descent() + textPaint.ascent()) / 2f;
        // One extra row is drawn on each side, so rows sliding in during a drag are already there:
        // 5 visible rows give i from -3 to 3.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= getItemsCount()) {
                continue;
            }
            // Every row moves by dragOffset, so the whole wheel follows the finger between item
            // steps.
            float y = centerY + i * itemHeight + dragOffset;
            textPaint.setColor(i == 0 ? Color.rgb(0x33, 0x33, 0x33) : Color.rgb(0x99, 0x99, 0x99));
            // Text wider than the space inside the padding is cut with an ellipsis at its end.
            CharSequence text = TextUtils.ellipsize(adapter.getItemText(index), textPaint, textWidth,
                    TextUtils.TruncateAt.END);
            canvas.drawText(text, 0, text.length(), centerX, y - baselineShift, textPaint);
        }
        // The two lines sit half a row above and below the centre, framing the current row.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items or when disabled, touches go to View's default handling and the wheel
        // stays still.
        if (!isEnabled() || getItemsCount() == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                // Half an item dragged moves the wheel by one item.
                while (dragOffset > itemHeight / 2f && currentItem > 0) {
                    dragOffset -= itemHeight;
                    setCurrentItemWhileDragging(currentItem - 1);
                }
                while (dragOffset < -itemHeight / 2f && currentItem < getItemsCount() - 1) {
                    dragOffset += itemHeight;
                    setCurrentItemWhileDragging(currentItem + 1);
                }
                // At the first or last item the loops can't step, so the offset is held within
                // half a row and the wheel stops at its end.
                dragOffset = Math.max(-itemHeight / 2f, Math.min(itemHeight / 2f, dragOffset));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release the rows jump back to their resting place without animation; the
                // current item stays where the drag left it.
                dragOffset = 0;
                invalidate();
                break;
        }
        // Returning true, even for ACTION_DOWN, makes this view receive the move and up events
        // that follow.
        return true;
    }

    /**
     * Each single step is reported, so a quick drag over three items calls the listeners three
     * times.
     */
    private void setCurrentItemWhileDragging(int index) {
        int old = currentItem;
        currentItem = index;
        notifyChanged(old, index);
    }
}
