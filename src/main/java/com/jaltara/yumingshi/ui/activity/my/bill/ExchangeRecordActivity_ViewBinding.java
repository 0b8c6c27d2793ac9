/*
 * Connects ExchangeRecordActivity's annotated fields to the views in its layout and its confirm
 * button to onViewClicked, and undoes all of this on unbind. The one-argument constructor searches
 * the activity's decor view. Each required lookup fails with the quoted field description if the
 * view is absent. The button is kept in view2131230865 so unbind can remove its listener.
 */
package com.jaltara.yumingshi.ui.activity.my.bill;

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

public class ExchangeRecordActivity_ViewBinding implements Unbinder {
    private ExchangeRecordActivity target;

    private View view2131230865;

    @UiThread
    public ExchangeRecordActivity_ViewBinding(ExchangeRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExchangeRecordActivity_ViewBinding(final ExchangeRecordActivity target, View source) {
        this.target = target;

        View view;
        target.mNoData = Utils.findRequiredViewAsType(source, R.id.activity_exchange_record_no_data, "field 'mNoData'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_exchange_record_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.activity_exchange_record_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.activity_exchange_record_btn, "field 'mBtn' and method 'onViewClicked'");
        target.mBtn = Utils.castView(view, R.id.activity_exchange_record_btn, "field 'mBtn'", Button.class);
        view2131230865 = view;
        // DebouncingOnClickListener drops a click that comes right after another, so a fast double
        // tap calls onViewClicked once.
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
        ExchangeRecordActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNoData = null;
        target.mRecyclerView = null;
        target.mRefresh = null;
        target.mBtn = null;

        view2131230865.setOnClickListener(null);
        view2131230865 = null;
    }
}
