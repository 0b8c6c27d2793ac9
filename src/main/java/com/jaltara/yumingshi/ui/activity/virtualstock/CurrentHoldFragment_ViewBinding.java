/*
 * Assigns three views found under the given root into package-visible fields of the fragment, and
 * holds the fragment until unbind. No listeners are set, so unbind only nulls references.
 */
package com.jaltara.yumingshi.ui.activity.virtualstock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

/**
 * Binds CurrentHoldFragment's views to their ids in R.layout.fragment_current_hold; unbind undoes
 * every step.
 */
public class CurrentHoldFragment_ViewBinding implements Unbinder {
  private CurrentHoldFragment target;

  @UiThread
  public CurrentHoldFragment_ViewBinding(CurrentHoldFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // tvTips is required as well, so a layout missing tv_tips fails at bind time.
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurrentHoldFragment target = this.target;
    // Throws on a second call, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.tvTips = null;
  }
}
