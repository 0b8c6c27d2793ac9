/*
 * Binds the three views of DiscoverFlashFragment's layout into its fields and clears them again on
 * unbind. unbind can run only once per binding: it drops the fragment reference before nulling the
 * fields, so a second call throws IllegalStateException.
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

public class DiscoverFlashFragment_ViewBinding implements Unbinder {
  private DiscoverFlashFragment target;

  @UiThread
  public DiscoverFlashFragment_ViewBinding(DiscoverFlashFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the requested
    // class, so the layout must contain all three views.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_discover_subclass_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.fragment_discover_subclass_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.fragment_discover_subclass_no_data, "field 'mNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverFlashFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefresh = null;
    target.mNoData = null;
  }
}
