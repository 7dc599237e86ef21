// Stand-in for SwipeRecyclerView's Closeable (com.yanzhenjie:recyclerview-swipe 1.0.x, not served):
// closes the open menu of a row.
package com.yanzhenjie.recyclerview.swipe;

public interface Closeable {
    void smoothCloseMenu();
}
