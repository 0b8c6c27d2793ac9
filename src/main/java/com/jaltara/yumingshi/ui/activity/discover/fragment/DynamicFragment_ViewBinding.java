/*
 * Connects the fragment's refresh layout and recycler list to the views of the inflated layout,
 * then disconnects them on unbind. The fields are valid only between construction and unbind, and
 * unbind must not be called twice.
 */
package com.jaltara.yumingshi.ui.activity.discover.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

/**
 * Binds DynamicFragment's views to their ids in R.layout.fragment_dynaminc_comment; unbind undoes
 * every step.
 */
public class DynamicFragment_ViewBinding implements Unbinder {
  private DynamicFragment target;

  @UiThread
  public DynamicFragment_ViewBinding(DynamicFragment target, View source) {
    this.target = target;

    // The lookup throws right away, naming the field, if the id is missing or the view has another
    // class.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicFragment target = this.target;
    // A repeated unbind lands here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first leaves the binding unusable even if the clearing below is
    // interrupted.
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
  }
}
