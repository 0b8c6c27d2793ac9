/*
 * Looks up the views of a VoucherSplitActivity and stores them in its fields, then routes clicks
 * on the split button to its onViewClicked method. The one-argument constructor searches the
 * window's decor view, and the two-argument one searches any root it is given. The binding must be
 * constructed before those fields are used. unbind later nulls every field and detaches the click
 * listener, and a binding cannot be used again after that.
 */
package com.jaltara.yumingshi.ui.activity.my.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class VoucherSplitActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private VoucherSplitActivity target;

  /**
   * Kept only so unbind can remove the click listener installed on this view.
   */
  private View view2131231158;

  @UiThread
  public VoucherSplitActivity_ViewBinding(VoucherSplitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoucherSplitActivity_ViewBinding(final VoucherSplitActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is absent from source or the view
    // has another type, so a layout change shows up here rather than as a null later on.
    target.toptitleBack = Utils.findRequiredViewAsType(source, R.id.toptitle_back, "field 'toptitleBack'", ImageView.class);
    target.toptitleTv = Utils.findRequiredViewAsType(source, R.id.toptitle_tv, "field 'toptitleTv'", TextView.class);
    target.toptitleMore = Utils.findRequiredViewAsType(source, R.id.toptitle_more, "field 'toptitleMore'", TextView.class);
    target.toptitleMoreImg = Utils.findRequiredViewAsType(source, R.id.toptitle_more_img, "field 'toptitleMoreImg'", ImageView.class);
    target.rl01 = Utils.findRequiredViewAsType(source, R.id.rl_01, "field 'rl01'", RelativeLayout.class);
    target.toptitleMore01 = Utils.findRequiredViewAsType(source, R.id.toptitle_more01, "field 'toptitleMore01'", TextView.class);
    target.toptitleMoreImg01 = Utils.findRequiredViewAsType(source, R.id.toptitle_more_img01, "field 'toptitleMoreImg01'", ImageView.class);
    target.rl02 = Utils.findRequiredViewAsType(source, R.id.rl_02, "field 'rl02'", RelativeLayout.class);
    target.toptitleRl1 = Utils.findRequiredViewAsType(source, R.id.toptitle_rl_1, "field 'toptitleRl1'", RelativeLayout.class);
    target.toptitleRl = Utils.findRequiredViewAsType(source, R.id.toptitle_rl, "field 'toptitleRl'", RelativeLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.activity_voucher_split_money, "field 'tvMoney'", TextView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.activity_voucher_split_recycle_view, "field 'mRecycleView'", RecyclerView.class);
    target.etSplitMoney = Utils.findRequiredViewAsType(source, R.id.activity_voucher_split_split_money, "field 'etSplitMoney'", EditText.class);
    target.tvSplitHint = Utils.findRequiredViewAsType(source, R.id.activity_voucher_split_hint, "field 'tvSplitHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_voucher_split_btn, "method 'onViewClicked'");
    view2131231158 = view;
    // The debouncing listener drops clicks that follow another one too closely, so a fast double
    // tap calls onViewClicked once.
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
    VoucherSplitActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toptitleBack = null;
    target.toptitleTv = null;
    target.toptitleMore = null;
    target.toptitleMoreImg = null;
    target.rl01 = null;
    target.toptitleMore01 = null;
    target.toptitleMoreImg01 = null;
    target.rl02 = null;
    target.toptitleRl1 = null;
    target.toptitleRl = null;
    target.tvMoney = null;
    target.mRecycleView = null;
    target.etSplitMoney = null;
    target.tvSplitHint = null;

    // Removing the listener drops the anonymous class's hold on the activity it captured as
    // target.
    view2131231158.setOnClickListener(null);
    view2131231158 = null;
  }
}
