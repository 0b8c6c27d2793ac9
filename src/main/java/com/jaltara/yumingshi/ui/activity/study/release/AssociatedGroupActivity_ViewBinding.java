/*
 * Binds AssociatedGroupActivity's group list, refresh layout and empty-state text, and routes
 * clicks on its button to onViewClicked. unbind clears them and may run only once.
 */
package com.jaltara.yumingshi.ui.activity.study.release;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class AssociatedGroupActivity_ViewBinding implements Unbinder {
    private AssociatedGroupActivity target;

    /**
     * Held only so unbind can remove the button's listener.
     */
    private View viewGroupBtn;

    @UiThread
    public AssociatedGroupActivity_ViewBinding(AssociatedGroupActivity target) {
        // Looks views up in the decor view, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AssociatedGroupActivity_ViewBinding(final AssociatedGroupActivity target, View source) {
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_associated_group_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.activity_associated_group_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
        target.mNoData = Utils.findRequiredViewAsType(source, R.id.activity_associated_group_no_data, "field 'mNoData'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.activity_associated_group_btn, "method 'onViewClicked'");
        viewGroupBtn = view;
        // Debouncing keeps a fast double tap from calling onViewClicked, which finishes the
        // activity, twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AssociatedGroupActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields are cleared makes any later unbind throw above.
        this.target = null;

        target.mRecyclerView = null;
        target.mRefresh = null;
        target.mNoData = null;

        viewGroupBtn.setOnClickListener(null);
        viewGroupBtn = null;
    }
}
