/*
 * Reports to the pull layout whether the list sits at its top or bottom edge, judged from the
 * positions of the visible rows.
 */
package com.selvonix.wlwsdk.widge.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView for PullToRefreshLayout: pulls down when scrolled to the top (or empty) and up when
 * its last row is fully shown.
 */
public class PullableListView extends ListView implements Pullable {

    public PullableListView(Context context) {
        super(context);
    }

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean canPullDown() {
        // An empty list can be pulled either way.
        if (getCount() == 0) {
            return true;
        }
        // The top counts only when the first row is shown and its top has not moved above the
        // padding.
        return getFirstVisiblePosition() == 0 && getChildAt(0) != null && getChildAt(0).getTop() >= getPaddingTop();
    }

    @Override
    public boolean canPullUp() {
        if (getCount() == 0) {
            return true;
        }
        if (getLastVisiblePosition() != getCount() - 1) {
            return false;
        }
        // getChildAt indexes visible rows only, so first 10 and last 14 give child 4.
        int lastIndex = getLastVisiblePosition() - getFirstVisiblePosition();
        return getChildAt(lastIndex) != null && getChildAt(lastIndex).getBottom() <= getHeight() - getPaddingBottom();
    }
}
