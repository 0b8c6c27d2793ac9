/*
 * Binds WalletListFragment's empty-state text, recycler view and refresh layout by id, throwing if
 * any is missing or of another type, and clears those fields on unbind.
 */
package com.jaltara.yumingshi.ui.activity.discover.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class WalletListFragment_ViewBinding implements Unbinder {
  private WalletListFragment target;

  @UiThread
  public WalletListFragment_ViewBinding(WalletListFragment target, View source) {
    this.target = target;

    target.mNoData = Utils.findRequiredViewAsType(source, R.id.fragment_wallet_list_no_data, "field 'mNoData'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_wallet_list_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.fragment_wallet_list_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletListFragment target = this.target;
    // Unbind works once; calling it again throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoData = null;
    target.mRecyclerView = null;
    target.mRefresh = null;
  }
}
