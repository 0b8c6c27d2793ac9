/*
 * Connects RewardCouponActivity to its layout. The constructor looks up two text views and four
 * buttons under the given root, assigns the text views to the activity's fields, and routes each
 * button's clicks to onViewClicked. The button views are held here only so unbind can detach their
 * listeners. unbind then clears those references and the activity's view fields, and it may run
 * only once.
 */
package com.jaltara.yumingshi.ui.activity.my.reward;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class RewardCouponActivity_ViewBinding implements Unbinder {
  private RewardCouponActivity target;

  private View view2131231100;

  private View view2131231098;

  private View view2131231099;

  private View view2131231101;

  @UiThread
  public RewardCouponActivity_ViewBinding(RewardCouponActivity target) {
    // When only an activity is given, lookups start from the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RewardCouponActivity_ViewBinding(final RewardCouponActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view is not a
    // TextView; the quoted text names the field in that error.
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.activity_reward_coupon_source, "field 'tvSource'", TextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.activity_reward_coupon_rule, "field 'tvRule'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_reward_coupon_purchase_mall_coupon, "method 'onViewClicked'");
    view2131231100 = view;
    // The debouncing listener drops clicks that follow an accepted one until the main thread
    // re-enables it, so a quick double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_reward_coupon_exchange_envelope, "method 'onViewClicked'");
    view2131231098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_reward_coupon_my_reward_coupon, "method 'onViewClicked'");
    view2131231099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_reward_coupon_purchase_record, "method 'onViewClicked'");
    view2131231101 = view;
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
    RewardCouponActivity target = this.target;
    // A second call finds target already null and fails here instead of clearing everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSource = null;
    target.tvRule = null;

    // Detaching each listener removes the anonymous classes that reference the activity from views
    // that may outlive this binding.
    view2131231100.setOnClickListener(null);
    view2131231100 = null;
    view2131231098.setOnClickListener(null);
    view2131231098 = null;
    view2131231099.setOnClickListener(null);
    view2131231099 = null;
    view2131231101.setOnClickListener(null);
    view2131231101 = null;
  }
}
