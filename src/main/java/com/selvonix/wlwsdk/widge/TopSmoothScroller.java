package com.selvonix.wlwsdk.widge;

import android.content.Context;
import android.support.v7.widget.LinearSmoothScroller;

/**
 * Smooth scroll that ends with the target item at the start (top or left) of the list.
 */
public class TopSmoothScroller extends LinearSmoothScroller {

    public TopSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return SNAP_TO_START;
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }
}
