/*
 * Connects PurchaseRecordActivity's recyclerView and swipeRefreshLayout fields to their views by
 * id in the ButterKnife style, and clears them again in unbind.
 */
package com.jaltara.yumingshi.ui.activity.my.reward;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

/**
 * Binds PurchaseRecordActivity's views to their ids in R.layout.activity_purchase_record; unbind
 * undoes every step.
 */
public class PurchaseRecordActivity_ViewBinding implements Unbinder {
  private PurchaseRecordActivity target;

  @UiThread
  public PurchaseRecordActivity_ViewBinding(PurchaseRecordActivity target) {
    // Searches the whole window through the decor view, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseRecordActivity_ViewBinding(PurchaseRecordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseRecordActivity target = this.target;
    // A second unbind call fails here; target is cleared before the fields, so the binding cannot
    // be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
