/*
 * Binds DataWorksFragment's views. The constructor finds each required view by id, assigns it to
 * the fragment's field and connects the button's clicks to onViewClicked. unbind clears those
 * fields and removes the click listener, and it may run only once.
 */
package com.jaltara.yumingshi.ui.activity.discover.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class DataWorksFragment_ViewBinding implements Unbinder {
  private DataWorksFragment target;

  /**
   * Kept so that unbind can remove the click listener from the button.
   */
  private View mBtnView;

  @UiThread
  public DataWorksFragment_ViewBinding(final DataWorksFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_data_subclass_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.fragment_data_subclass_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.fragment_data_subclass_no_data, "field 'mNoData'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fragment_data_subclass_btn, "field 'mBtn' and method 'onViewClicked'");
    target.mBtn = Utils.castView(view, R.id.fragment_data_subclass_btn, "field 'mBtn'", Button.class);
    mBtnView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession before it
    // calls onViewClicked.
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
    DataWorksFragment target = this.target;
    // Because target is cleared below, a second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefresh = null;
    target.mNoData = null;
    target.mBtn = null;

    mBtnView.setOnClickListener(null);
    mBtnView = null;
  }
}
