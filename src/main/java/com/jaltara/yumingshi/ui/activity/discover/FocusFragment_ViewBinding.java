/*
 * Binds the list, refresh layout and empty-state view of FocusFragment from a given root view, and
 * clears them again on unbind.
 */
package com.jaltara.yumingshi.ui.activity.discover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

/**
 * 功能：关注列表的视图绑定
 */
public class FocusFragment_ViewBinding implements Unbinder {
  private FocusFragment target;

  @UiThread
  public FocusFragment_ViewBinding(FocusFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the layout or the view is not of the given
    // class.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_discover_subclass_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.fragment_discover_subclass_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.fragment_discover_subclass_no_data, "field 'mNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FocusFragment target = this.target;
    // Calling unbind a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefresh = null;
    target.mNoData = null;
  }
}
