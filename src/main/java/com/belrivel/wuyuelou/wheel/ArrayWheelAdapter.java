/*
 * Items for a WheelView; each index maps to its item's toString(). The Context is accepted but not
 * kept.
 */
package com.belrivel.wuyuelou.wheel;

import android.content.Context;

import java.util.List;

/**
 * 滚轮的数据：一个列表，每项显示它的 toString()
 */
public class ArrayWheelAdapter<T> {
    private List<T> items;

    public ArrayWheelAdapter(Context context, List<T> items) {
        this.items = items;
    }

    public int getItemsCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    public CharSequence getItemText(int index) {
        // An index out of range, or a null item, gives an empty string instead of an exception.
        if (index < 0 || index >= getItemsCount()) {
            return "";
        }
        T item = items.get(index);
        return item == null ? "" : item.toString();
    }
}
