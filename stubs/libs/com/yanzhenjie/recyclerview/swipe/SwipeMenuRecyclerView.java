// Stand-in for SwipeRecyclerView 1.0.x (served only in another API): RecyclerView whose rows get swipe menus.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class SwipeMenuRecyclerView extends RecyclerView {
    public static final int LEFT_DIRECTION = 1;
    public static final int RIGHT_DIRECTION = -1;

    private SwipeMenuCreator mSwipeMenuCreator;
    private OnSwipeMenuItemClickListener mSwipeMenuItemClickListener;

    public SwipeMenuRecyclerView(Context context) {
        super(context);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Menus are created for rows built after this call. */
    public void setSwipeMenuCreator(SwipeMenuCreator swipeMenuCreator) {
        mSwipeMenuCreator = swipeMenuCreator;
    }

    public void setSwipeMenuItemClickListener(OnSwipeMenuItemClickListener swipeMenuItemClickListener) {
        mSwipeMenuItemClickListener = swipeMenuItemClickListener;
    }

    SwipeMenuCreator getSwipeMenuCreator() {
        return mSwipeMenuCreator;
    }

    OnSwipeMenuItemClickListener getSwipeMenuItemClickListener() {
        return mSwipeMenuItemClickListener;
    }
}
