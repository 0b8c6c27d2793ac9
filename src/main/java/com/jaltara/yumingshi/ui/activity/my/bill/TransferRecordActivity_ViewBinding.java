/*
 * Looks up the transfer-record screen's empty-state layout, recycler view and refresh layout by id
 * and writes them into the activity's bound fields. When no root is given, the window's decor view
 * is searched. unbind nulls those fields so the views are no longer referenced after teardown.
 */
package com.jaltara.yumingshi.ui.activity.my.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class TransferRecordActivity_ViewBinding implements Unbinder {
  private TransferRecordActivity target;

  @UiThread
  public TransferRecordActivity_ViewBinding(TransferRecordActivity target) {
    // The decor view holds the whole content tree, so every bound id is searched there.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferRecordActivity_ViewBinding(TransferRecordActivity target, View source) {
    this.target = target;

    target.mNoData = Utils.findRequiredViewAsType(source, R.id.activity_transfer_record_no_data, "field 'mNoData'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_transfer_record_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.activity_transfer_record_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferRecordActivity target = this.target;
    // The target is cleared right after this check, so calling unbind again fails here instead of
    // silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoData = null;
    target.mRecyclerView = null;
    target.mRefresh = null;
  }
}
