// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served): picks the row type and layout of each item.
package com.chad.library.adapter.base.util;

import android.util.SparseIntArray;

import java.util.List;

public abstract class MultiTypeDelegate<T> {
    private final SparseIntArray layouts = new SparseIntArray();

    public MultiTypeDelegate() {
    }

    /** Row type of the item at position. */
    public final int getDefItemViewType(List<T> data, int position) {
        T item = data.get(position);
        return item != null ? getItemType(item) : 0;
    }

    protected abstract int getItemType(T t);

    public final int getLayoutId(int viewType) {
        return layouts.get(viewType, 0);
    }

    public MultiTypeDelegate registerItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
        return this;
    }
}
