/*
 * Binds DataCollectionFragment's five view fields to views in its inflated layout and sends clicks
 * on the button to onViewClicked. The button is looked up once, cast into mBtn and kept in
 * mBtnView, so unbind can remove its listener. Clicks go through DebouncingOnClickListener, which
 * suppresses repeated clicks arriving in quick succession, so a double tap does not call
 * onViewClicked twice.
 */
package com.jaltara.yumingshi.ui.activity.discover.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class DataCollectionFragment_ViewBinding implements Unbinder {
  private DataCollectionFragment target;

  /**
   * Kept only so unbind can remove the click listener after the fragment's mBtn field has been
   * cleared.
   */
  private View mBtnView;

  @UiThread
  public DataCollectionFragment_ViewBinding(final DataCollectionFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_data_subclass_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.fragment_data_subclass_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.fragment_data_subclass_no_data, "field 'mNoData'", LinearLayout.class);
    // The description names both the field and the method because this view serves both, and it
    // appears in the error raised if the id is missing.
    View view = Utils.findRequiredView(source, R.id.fragment_data_subclass_btn, "field 'mBtn' and method 'onViewClicked'");
    target.mBtn = Utils.castView(view, R.id.fragment_data_subclass_btn, "field 'mBtn'", Button.class);
    mBtnView = view;
    // target is declared final so that this anonymous listener can call the fragment's
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mNoDataText = Utils.findRequiredViewAsType(source, R.id.fragment_data_subclass_no_data_text, "field 'mNoDataText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataCollectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind throws rather than clearing the fields twice.
    this.target = null;

    target.mRecyclerView = null;
    target.mRefresh = null;
    target.mNoData = null;
    target.mBtn = null;
    target.mNoDataText = null;

    // Removing the listener drops the listener's reference to the fragment along with the stored
    // view.
    mBtnView.setOnClickListener(null);
    mBtnView = null;
  }
}
