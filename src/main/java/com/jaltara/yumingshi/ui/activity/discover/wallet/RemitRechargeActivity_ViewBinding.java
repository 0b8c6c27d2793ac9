/*
 * Binds RemitRechargeActivity's balance text, package grid and price text to its fields by id, and
 * routes clicks on the payment button to onViewClicked. unbind clears those fields and the
 * listener, and may run only once.
 */
package com.jaltara.yumingshi.ui.activity.discover.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class RemitRechargeActivity_ViewBinding implements Unbinder {
  private RemitRechargeActivity target;

  private View view2131231093;

  @UiThread
  public RemitRechargeActivity_ViewBinding(RemitRechargeActivity target) {
    // Defaults the search root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemitRechargeActivity_ViewBinding(final RemitRechargeActivity target, View source) {
    this.target = target;

    View view;
    target.tvRemitCoin = Utils.findRequiredViewAsType(source, R.id.activity_remit_recharge_remit_coin, "field 'tvRemitCoin'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_remit_recharge_recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    target.tvPayNum = Utils.findRequiredViewAsType(source, R.id.activity_remit_recharge_pay_num, "field 'tvPayNum'", TextView.class);
    // The payment button is held in view2131231093 for later listener removal. Its clicks go
    // through a debouncing listener that filters rapid repeats.
    view = Utils.findRequiredView(source, R.id.activity_remit_recharge_payment, "method 'onViewClicked'");
    view2131231093 = view;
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
    RemitRechargeActivity target = this.target;
    // Calling unbind again after it has cleared target throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRemitCoin = null;
    target.mRecyclerView = null;
    target.tvPayNum = null;

    // Detaching the listener releases the activity reference captured by the anonymous click
    // class.
    view2131231093.setOnClickListener(null);
    view2131231093 = null;
  }
}
