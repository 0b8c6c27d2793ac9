/*
 * Looks up the views of ChooseGoodsActivity, stores them in the activity's bound fields, and
 * routes clicks on the confirm and release-goods buttons to onViewClicked. unbind reverses this,
 * clearing the fields and click listeners so nothing here still refers to the activity or its
 * views.
 */
package com.jaltara.yumingshi.ui.activity.discover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class ChooseGoodsActivity_ViewBinding implements Unbinder {
  @UiThread
  public ChooseGoodsActivity_ViewBinding(ChooseGoodsActivity target) {
    // Uses the window's decor view as the root, so each id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseGoodsActivity_ViewBinding(final ChooseGoodsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so a layout that drops
    // one of these views fails when the binding is created.
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.activity_choose_goods_no_data, "field 'mNoData'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_choose_goods_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.activity_choose_goods_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    viewReleaseGoods = Utils.findRequiredView(source, R.id.activity_choose_goods_release_goods, "method 'onViewClicked'");
    // Debouncing listeners drop a click that follows too closely after another, so a double tap
    // does not confirm or launch twice.
    viewReleaseGoods.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewConfirm = Utils.findRequiredView(source, R.id.activity_choose_goods_confirm, "method 'onViewClicked'");
    viewConfirm.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseGoodsActivity target = this.target;
    // A second unbind is rejected with an exception because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoData = null;
    target.mRecyclerView = null;
    target.mRefresh = null;

    // Listeners are removed before the view references are dropped, so the views stop calling into
    // the activity.
    viewReleaseGoods.setOnClickListener(null);
    viewReleaseGoods = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }

  private ChooseGoodsActivity target;

  private View viewReleaseGoods;
  private View viewConfirm;
}
