/*
 * Connects DataLikeFragment's four view fields to views found by id in the inflated layout, and
 * forwards button clicks to onViewClicked; unbind reverses both. ButterKnife.bind in onCreateView
 * creates it and returns it as the fragment's Unbinder.
 */
package com.jaltara.yumingshi.ui.activity.discover.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class DataLikeFragment_ViewBinding implements Unbinder {
    private DataLikeFragment target;

    private View mBtnView;

    @UiThread
    public DataLikeFragment_ViewBinding(final DataLikeFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, naming the field
        // in the message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_data_subclass_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.fragment_data_subclass_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
        target.mNoData = Utils.findRequiredViewAsType(source, R.id.fragment_data_subclass_no_data, "field 'mNoData'", LinearLayout.class);
        View view = Utils.findRequiredView(source, R.id.fragment_data_subclass_btn, "field 'mBtn' and method 'onViewClicked'");
        target.mBtn = Utils.castView(view, R.id.fragment_data_subclass_btn, "field 'mBtn'", Button.class);
        // The button is kept so unbind can remove its listener.
        mBtnView = view;
        // The debouncing listener ignores clicks that come before its posted re-enable runs, so
        // one quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DataLikeFragment target = this.target;
        // A second unbind throws. Clearing target first means the fields are nulled only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefresh = null;
        target.mNoData = null;
        target.mBtn = null;

        // Removing the listener drops the anonymous listener's reference to the fragment.
        mBtnView.setOnClickListener(null);
        mBtnView = null;
    }
}
