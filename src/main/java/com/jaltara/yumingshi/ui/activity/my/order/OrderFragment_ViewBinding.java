/*
 * Connects OrderFragment's three view fields and the empty-state click to the views inside the
 * fragment's layout. unbind undoes this, and it may be called only once.
 */
package com.jaltara.yumingshi.ui.activity.my.order;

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

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  private View tvWodedingdanNodataView;

  @UiThread
  public OrderFragment_ViewBinding(final OrderFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or has the wrong type, so the layout must contain
    // all these ids.
    target.llWodedingdanNodata = Utils.findRequiredViewAsType(source, R.id.ll_wodedingdan_nodata, "field 'llWodedingdanNodata'", LinearLayout.class);
    target.rvWodedingdan = Utils.findRequiredViewAsType(source, R.id.rv_wodedingdan, "field 'rvWodedingdan'", RecyclerView.class);
    target.sfWodedingdan = Utils.findRequiredViewAsType(source, R.id.sf_wodedingdan, "field 'sfWodedingdan'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_wodedingdan_nodata, "method 'onViewClicked'");
    tvWodedingdanNodataView = view;
    // The debouncing listener drops taps that come too fast in a row, so onViewClicked cannot run
    // twice from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFragment target = this.target;
    // A second unbind fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llWodedingdanNodata = null;
    target.rvWodedingdan = null;
    target.sfWodedingdan = null;

    // Removing the listener breaks the view's link back to the fragment after unbinding.
    tvWodedingdanNodataView.setOnClickListener(null);
    tvWodedingdanNodataView = null;
  }
}
