// Stand-in for SwipeRecyclerView 1.0.x (served only in another API): the buttons of one side menu.
package com.yanzhenjie.recyclerview.swipe;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {
    private final int viewType;
    private final List<SwipeMenuItem> items = new ArrayList<>();

    SwipeMenu(int viewType) {
        this.viewType = viewType;
    }

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return items;
    }

    public int getViewType() {
        return viewType;
    }
}
