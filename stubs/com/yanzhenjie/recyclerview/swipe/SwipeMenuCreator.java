// Stand-in for SwipeRecyclerView's SwipeMenuCreator (not served): fills a row's left and right
// menus when the row is created.
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuCreator {
    void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType);
}
