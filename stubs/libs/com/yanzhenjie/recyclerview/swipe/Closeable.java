// Stand-in for SwipeRecyclerView 1.0.x (served only in another API): a row whose menu can be closed.
package com.yanzhenjie.recyclerview.swipe;

public interface Closeable {
    void smoothCloseMenu();
}
