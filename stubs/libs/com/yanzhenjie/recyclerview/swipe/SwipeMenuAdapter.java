// Stand-in for SwipeRecyclerView 1.0.x (served only in another API): adapter that wraps each row's content with
// the menus the list's SwipeMenuCreator gives for its view type.
package com.yanzhenjie.recyclerview.swipe;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public abstract class SwipeMenuAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public SwipeMenuAdapter() {
    }

    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = onCreateContentView(parent, viewType);
        SwipeMenuCreator creator = parent instanceof SwipeMenuRecyclerView
                ? ((SwipeMenuRecyclerView) parent).getSwipeMenuCreator() : null;
        if (creator != null) {
            SwipeMenu left = new SwipeMenu(viewType);
            SwipeMenu right = new SwipeMenu(viewType);
            creator.onCreateMenu(left, right, viewType);
            if (!left.getMenuItems().isEmpty() || !right.getMenuItems().isEmpty()) {
                contentView = new SwipeMenuLayout(parent.getContext(), contentView, left, right);
            }
        }
        return onCompatCreateViewHolder(contentView, viewType);
    }

    public abstract View onCreateContentView(ViewGroup parent, int viewType);

    public abstract VH onCompatCreateViewHolder(View realContentView, int viewType);
}
