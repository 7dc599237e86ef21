// Stand-in for SwipeRecyclerView's OnSwipeMenuItemClickListener (not served): told which menu item
// of which row was clicked, and on which side (SwipeMenuRecyclerView.LEFT_DIRECTION or RIGHT_DIRECTION).
package com.yanzhenjie.recyclerview.swipe;

public interface OnSwipeMenuItemClickListener {
    void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction);
}
