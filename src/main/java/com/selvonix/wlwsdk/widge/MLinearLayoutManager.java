package com.selvonix.wlwsdk.widge;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.selvonix.wlwsdk.utils.L;

/**
 * LinearLayoutManager that survives adapters changed without a matching notify: the
 * inconsistency RecyclerView then finds during layout is logged instead of crashing the app.
 */
public class MLinearLayoutManager extends LinearLayoutManager {

    public MLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            L.e("MLinearLayoutManager", "layout skipped: " + e.getMessage());
        }
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
