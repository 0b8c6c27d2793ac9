/*
 * Connects DataCourseFragment's annotated view fields to views in the inflated layout and routes
 * clicks on the upload button to onViewClicked. ButterKnife.bind in onCreateView returns this
 * object, and onDestroyView calls unbind on it. Each lookup throws, naming the field, if the id is
 * missing or the view has the wrong type.
 */
package com.jaltara.yumingshi.ui.activity.discover.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class DataCourseFragment_ViewBinding implements Unbinder {
    private DataCourseFragment target;

    private View view7f080378;

    @UiThread
    public DataCourseFragment_ViewBinding(final DataCourseFragment target, View source) {
        this.target = target;

        View view;
        // Fails fast with an exception naming the field if the id is absent or the view is not a
        // RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_data_subclass_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.fragment_data_subclass_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
        target.mNoData = Utils.findRequiredViewAsType(source, R.id.fragment_data_subclass_no_data, "field 'mNoData'", LinearLayout.class);
        // Looks up the button once and uses it both for the mBtn field and for the click listener.
        view = Utils.findRequiredView(source, R.id.fragment_data_subclass_btn, "field 'mBtn' and method 'onViewClicked'");
        target.mBtn = Utils.castView(view, R.id.fragment_data_subclass_btn, "field 'mBtn'", Button.class);
        // Kept so unbind can remove the click listener from the same view.
        view7f080378 = view;
        // The debouncing listener drops rapid repeat taps, so onViewClicked is not run twice for a
        // double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mNoDataText = Utils.findRequiredViewAsType(source, R.id.fragment_data_subclass_no_data_text, "field 'mNoDataText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DataCourseFragment target = this.target;
        // A second unbind throws, because target is cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefresh = null;
        target.mNoData = null;
        target.mBtn = null;
        target.mNoDataText = null;

        // Removing the listener drops the view's reference to the fragment held by the click
        // callback.
        view7f080378.setOnClickListener(null);
        view7f080378 = null;
    }
}
