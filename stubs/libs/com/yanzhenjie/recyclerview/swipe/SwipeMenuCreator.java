// Stand-in for SwipeRecyclerView 1.0.x (served only in another API): fills the menus of a row of a view type.
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuCreator {
    void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType);
}
