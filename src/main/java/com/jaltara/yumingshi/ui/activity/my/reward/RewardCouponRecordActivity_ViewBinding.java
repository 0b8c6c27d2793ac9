/*
 * Connects RewardCouponRecordActivity to its layout. The constructor looks up the list, the
 * refresh layout and three buttons under the given root, stores them in the activity's fields, and
 * routes each button's clicks to onViewClicked. Each button view is also held here so unbind can
 * remove its listener. unbind clears the activity's five view fields and these three references,
 * and it throws if called a second time.
 */
package com.jaltara.yumingshi.ui.activity.my.reward;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class RewardCouponRecordActivity_ViewBinding implements Unbinder {
  private RewardCouponRecordActivity target;

  private View view2131231102;

  private View view2131231104;

  private View view2131231103;

  @UiThread
  public RewardCouponRecordActivity_ViewBinding(RewardCouponRecordActivity target) {
    // Lookups start from the window's decor view, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RewardCouponRecordActivity_ViewBinding(final RewardCouponRecordActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.activity_reward_coupon_record_recycle_view, "field 'mRecycleView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.activity_reward_coupon_record_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    // One lookup serves both the field and the click binding, and the quoted text names both in
    // the error thrown if the id is missing.
    view = Utils.findRequiredView(source, R.id.activity_reward_coupon_record_confirm_exchange_envelope, "field 'btnConfirmExchangeEnvelope' and method 'onViewClicked'");
    // castView fails if the found view is not a Button, so the layout must use Buttons or their
    // subclasses for these ids.
    target.btnConfirmExchangeEnvelope = Utils.castView(view, R.id.activity_reward_coupon_record_confirm_exchange_envelope, "field 'btnConfirmExchangeEnvelope'", Button.class);
    view2131231102 = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // fast double tap on confirm does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_reward_coupon_record_purchase_mall_coupon, "field 'btnPurchaseMallCoupon' and method 'onViewClicked'");
    target.btnPurchaseMallCoupon = Utils.castView(view, R.id.activity_reward_coupon_record_purchase_mall_coupon, "field 'btnPurchaseMallCoupon'", Button.class);
    view2131231104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_reward_coupon_record_exchange_envelope, "field 'btnExchangeEnvelope' and method 'onViewClicked'");
    target.btnExchangeEnvelope = Utils.castView(view, R.id.activity_reward_coupon_record_exchange_envelope, "field 'btnExchangeEnvelope'", Button.class);
    view2131231103 = view;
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
    RewardCouponRecordActivity target = this.target;
    // A second call finds target already null and fails here instead of clearing everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.mRefresh = null;
    target.btnConfirmExchangeEnvelope = null;
    target.btnPurchaseMallCoupon = null;
    target.btnExchangeEnvelope = null;

    // Detaching each listener removes the anonymous classes that reference the activity from views
    // that may outlive this binding.
    view2131231102.setOnClickListener(null);
    view2131231102 = null;
    view2131231104.setOnClickListener(null);
    view2131231104 = null;
    view2131231103.setOnClickListener(null);
    view2131231103 = null;
  }
}
