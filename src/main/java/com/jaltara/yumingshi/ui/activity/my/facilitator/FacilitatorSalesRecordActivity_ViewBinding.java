/*
 * Binds the activity's recycler view and swipe layout fields by view id, using the window's decor
 * view as the search root when only the activity is given. Each lookup is required and typed, so a
 * missing or mistyped view fails at bind time. unbind clears both fields and the stored target. A
 * second unbind throws because the target is already null.
 */
package com.jaltara.yumingshi.ui.activity.my.facilitator;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class FacilitatorSalesRecordActivity_ViewBinding implements Unbinder {
  private FacilitatorSalesRecordActivity target;

  @UiThread
  public FacilitatorSalesRecordActivity_ViewBinding(FacilitatorSalesRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FacilitatorSalesRecordActivity_ViewBinding(FacilitatorSalesRecordActivity target,
      View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_facilitator_sales_record_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.activity_facilitator_sales_record_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FacilitatorSalesRecordActivity target = this.target;
    // Guards against a double unbind; the target is cleared before the fields, so any later call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefresh = null;
  }
}
