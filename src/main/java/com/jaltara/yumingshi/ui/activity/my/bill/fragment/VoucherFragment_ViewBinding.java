/*
 * Connects VoucherFragment's three @BindView fields to the views of its inflated layout and clears
 * them again on unbind. ButterKnife.bind in onCreateView builds it, and onDestroyView calls unbind
 * through the stored Unbinder.
 */
package com.jaltara.yumingshi.ui.activity.my.bill.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class VoucherFragment_ViewBinding implements Unbinder {
    private VoucherFragment target;

    @UiThread
    public VoucherFragment_ViewBinding(VoucherFragment target, View source) {
        this.target = target;

        // Each lookup throws with the field name in its message if the id is absent or the view
        // has a different type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_my_voucher_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.fragment_my_voucher_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
        target.mNoData = Utils.findRequiredViewAsType(source, R.id.fragment_my_voucher_no_data, "field 'mNoData'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VoucherFragment target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefresh = null;
        target.mNoData = null;
    }
}
