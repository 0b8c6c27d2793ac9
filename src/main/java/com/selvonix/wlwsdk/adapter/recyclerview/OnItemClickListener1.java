package com.selvonix.wlwsdk.adapter.recyclerview;

/**
 * A row tap, by adapter position.
 */
public interface OnItemClickListener1 {
    void onItemClick(int position);
}
