package com.selvonix.wlwsdk.adapter.recyclerview;

import android.view.View;
import android.view.ViewGroup;

/**
 * Row taps of the RecyclerView CommonAdapter: the RecyclerView, the row, its item and position.
 */
public interface OnItemClickListener {
    void onItemClick(ViewGroup parent, View view, Object o, int position);

    /** Returns true when the long press was handled. */
    boolean onItemLongClick(ViewGroup parent, View view, Object o, int position);
}
