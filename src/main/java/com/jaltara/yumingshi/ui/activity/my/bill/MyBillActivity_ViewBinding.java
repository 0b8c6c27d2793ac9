/*
 * Wires MyBillActivity to its layout. The constructor looks up the three account TextViews, the
 * recycler list, the swipe-refresh container and the no-data panel and stores them in the
 * activity's fields. It then attaches debounced click listeners to six tappable views, and every
 * one forwards to target.onViewClicked, which must branch on the clicked view's id. Each clickable
 * view is also kept in its own field so unbind can detach its listener later. unbind undoes this
 * work exactly once, clearing the activity fields and listeners, and a second call throws because
 * target is already null.
 */
package com.jaltara.yumingshi.ui.activity.my.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class MyBillActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound, set by the constructor and nulled by unbind, which uses that null to
   * detect a repeated unbind.
   */
  private MyBillActivity target;

  /**
   * The clickable views are held here only so unbind can remove their listeners; of the six, only
   * the recharge view is also written into the activity.
   */
  private View view2131230952;

  private View view2131230956;

  private View view2131230957;

  private View view2131230950;

  private View view2131230960;

  private View view2131230953;

  @UiThread
  public MyBillActivity_ViewBinding(MyBillActivity target) {
    // Binds against the window's decor view, so every id looked up below must already be present
    // in the activity's view tree when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBillActivity_ViewBinding(final MyBillActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted text names the field in that error message.
    target.mOilAccount = Utils.findRequiredViewAsType(source, R.id.activity_my_bill_oil_account, "field 'mOilAccount'", TextView.class);
    target.mCashAccount = Utils.findRequiredViewAsType(source, R.id.activity_my_bill_cash_account, "field 'mCashAccount'", TextView.class);
    target.mGoldBeansAccount = Utils.findRequiredViewAsType(source, R.id.activity_my_bill_gold_beans_account, "field 'mGoldBeansAccount'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_my_bill_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.activity_my_bill_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.activity_my_bill_no_data, "field 'mNoData'", LinearLayout.class);
    // The recharge view is both a field and a click target, so it is fetched once with
    // findRequiredView, then cast and stored, and that same instance receives the listener.
    view = Utils.findRequiredView(source, R.id.activity_my_bill_gold_beans_recharge, "field 'activityMyBillGoldBeansRecharge' and method 'onViewClicked'");
    target.activityMyBillGoldBeansRecharge = Utils.castView(view, R.id.activity_my_bill_gold_beans_recharge, "field 'activityMyBillGoldBeansRecharge'", TextView.class);
    view2131230952 = view;
    // DebouncingOnClickListener drops rapid repeated taps, so a quick double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound only for clicks are not stored on the activity, so the activity can tell them
    // apart only by the id of the view passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.activity_my_bill_oil_convert_volume, "method 'onViewClicked'");
    view2131230956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_my_bill_oil_withdraw, "method 'onViewClicked'");
    view2131230957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_my_bill_cash_withdraw, "method 'onViewClicked'");
    view2131230950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_my_bill_screening, "method 'onViewClicked'");
    view2131230960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_my_bill_gold_beans_transfer, "method 'onViewClicked'");
    view2131230953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBillActivity target = this.target;
    // This guard makes unbind single-use; target is cleared straight after it, so any later call
    // lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOilAccount = null;
    target.mCashAccount = null;
    target.mGoldBeansAccount = null;
    target.mRecyclerView = null;
    target.mRefresh = null;
    target.mNoData = null;
    target.activityMyBillGoldBeansRecharge = null;

    // Removing each listener drops the view's reference to the anonymous listener, which holds the
    // activity; the view field is then cleared too.
    view2131230952.setOnClickListener(null);
    view2131230952 = null;
    view2131230956.setOnClickListener(null);
    view2131230956 = null;
    view2131230957.setOnClickListener(null);
    view2131230957 = null;
    view2131230950.setOnClickListener(null);
    view2131230950 = null;
    view2131230960.setOnClickListener(null);
    view2131230960 = null;
    view2131230953.setOnClickListener(null);
    view2131230953 = null;
  }
}
