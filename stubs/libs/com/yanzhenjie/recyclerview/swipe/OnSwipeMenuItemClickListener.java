// Stand-in for SwipeRecyclerView 1.0.x (served only in another API): menu button tap callback.
package com.yanzhenjie.recyclerview.swipe;

public interface OnSwipeMenuItemClickListener {
    void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction);
}
