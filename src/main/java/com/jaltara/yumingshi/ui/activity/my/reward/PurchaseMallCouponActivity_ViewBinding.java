/*
 * Butter Knife binding for PurchaseMallCouponActivity. The constructor looks up each view by id,
 * assigns it to the activity's fields, and routes clicks on six views (type, coupon count, switch,
 * add, subtract, buy) to onViewClicked through debouncing listeners. unbind reverses this by
 * clearing the fields and detaching every listener. The one-argument constructor searches the
 * window's decor view, so it only finds views after the activity's layout has been set.
 */
package com.jaltara.yumingshi.ui.activity.my.reward;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class PurchaseMallCouponActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private PurchaseMallCouponActivity target;

  /**
   * Clicked views are kept here only so unbind can remove their listeners.
   */
  private View viewType;
  private View viewCouponNum;
  private View viewSwitch;
  private View viewAdd;
  private View viewSubtract;
  private View viewBtn;

  @UiThread
  public PurchaseMallCouponActivity_ViewBinding(PurchaseMallCouponActivity target) {
    // Uses the whole window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseMallCouponActivity_ViewBinding(final PurchaseMallCouponActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
    // quoted field name appears in that error.
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.activity_purchase_mall_coupon_rule, "field 'tvRule'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.activity_purchase_mall_coupon_price, "field 'tvPrice'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.activity_purchase_mall_coupon_num, "field 'tvNum'", TextView.class);
    // Views that are both a field and a click target are found once, cast to the field's type,
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.activity_purchase_mall_coupon_type, "field 'tvType' and method 'onViewClicked'");
    target.tvType = Utils.castView(view, R.id.activity_purchase_mall_coupon_type, "field 'tvType'", TextView.class);
    viewType = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread. A rapid double tap therefore reaches onViewClicked once, for example sending one
    // purchase request instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_purchase_mall_coupon_coupon_num, "field 'tvCouponNum' and method 'onViewClicked'");
    target.tvCouponNum = Utils.castView(view, R.id.activity_purchase_mall_coupon_coupon_num, "field 'tvCouponNum'", TextView.class);
    viewCouponNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGoldBeans = Utils.findRequiredViewAsType(source, R.id.activity_register_facilitator_gold_beans, "field 'tvGoldBeans'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_purchase_mall_coupon_switch, "field 'mSwitch' and method 'onViewClicked'");
    target.mSwitch = Utils.castView(view, R.id.activity_purchase_mall_coupon_switch, "field 'mSwitch'", Switch.class);
    viewSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUnpaid = Utils.findRequiredViewAsType(source, R.id.activity_purchase_mall_coupon_unpaid, "field 'tvUnpaid'", TextView.class);
    // The add, subtract and buy views have no field in the activity. They are only kept here for
    // listener removal.
    view = Utils.findRequiredView(source, R.id.activity_purchase_mall_coupon_add, "method 'onViewClicked'");
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_purchase_mall_coupon_subtract, "method 'onViewClicked'");
    viewSubtract = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_purchase_mall_coupon_btn, "method 'onViewClicked'");
    viewBtn = view;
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
    PurchaseMallCouponActivity target = this.target;
    // A second call throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so it no longer holds views after unbinding.
    target.tvRule = null;
    target.tvPrice = null;
    target.tvNum = null;
    target.tvType = null;
    target.tvCouponNum = null;
    target.tvGoldBeans = null;
    target.mSwitch = null;
    target.tvUnpaid = null;

    // Detaches each click listener, since every listener holds a reference to the activity through
    // target.
    viewType.setOnClickListener(null);
    viewType = null;
    viewCouponNum.setOnClickListener(null);
    viewCouponNum = null;
    viewSwitch.setOnClickListener(null);
    viewSwitch = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewSubtract.setOnClickListener(null);
    viewSubtract = null;
    viewBtn.setOnClickListener(null);
    viewBtn = null;
  }
}
