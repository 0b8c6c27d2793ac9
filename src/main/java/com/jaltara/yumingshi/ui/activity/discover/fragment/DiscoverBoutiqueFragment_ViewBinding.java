/*
 * Connects DiscoverBoutiqueFragment's three ButterKnife fields to their views when it is
 * constructed, and clears them again in unbind. The fragment receives it through ButterKnife.bind
 * and calls unbind in onDestroyView.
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

public class DiscoverBoutiqueFragment_ViewBinding implements Unbinder {
  private DiscoverBoutiqueFragment target;

  @UiThread
  public DiscoverBoutiqueFragment_ViewBinding(DiscoverBoutiqueFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has a different type, so the
    // layout must contain all three views.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_discover_subclass_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.fragment_discover_subclass_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.fragment_discover_subclass_no_data, "field 'mNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverBoutiqueFragment target = this.target;
    // target is cleared before the fields are nulled, so a second unbind fails instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefresh = null;
    target.mNoData = null;
  }
}
