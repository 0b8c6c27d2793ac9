/*
 * Wires DiscoverVideoFragment's list, its pull-to-refresh wrapper and its no-data panel onto the
 * fragment's fields, and clears those fields again on unbind. The binding must be built before
 * unbind is called, and unbind may run only once.
 */
package com.jaltara.yumingshi.ui.activity.discover.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class DiscoverVideoFragment_ViewBinding implements Unbinder {
  private DiscoverVideoFragment target;

  @UiThread
  public DiscoverVideoFragment_ViewBinding(DiscoverVideoFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_discover_subclass_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.fragment_discover_subclass_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.fragment_discover_subclass_no_data, "field 'mNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverVideoFragment target = this.target;
    // A second unbind finds target already null and throws. Each binding must therefore be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefresh = null;
    target.mNoData = null;
  }
}
