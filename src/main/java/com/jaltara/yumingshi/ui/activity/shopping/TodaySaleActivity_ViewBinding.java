/*
 * Finds TodaySaleActivity's tip text, swipe-refresh layout and recycler view by id and assigns
 * them to its fields; unbind sets them back to null and drops the target.
 */
package com.jaltara.yumingshi.ui.activity.shopping;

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
 * Binds TodaySaleActivity's views to their ids in R.layout.activity_today_sale; unbind undoes
 * every step.
 */
public class TodaySaleActivity_ViewBinding implements Unbinder {
  private TodaySaleActivity target;

  @UiThread
  public TodaySaleActivity_ViewBinding(TodaySaleActivity target) {
    // In the activity form, the window's decor view is the root that is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TodaySaleActivity_ViewBinding(TodaySaleActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type fails immediately, with the field named in the error.
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TodaySaleActivity target = this.target;
    // Target is nulled before the fields are cleared, so a repeated unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
  }
}
