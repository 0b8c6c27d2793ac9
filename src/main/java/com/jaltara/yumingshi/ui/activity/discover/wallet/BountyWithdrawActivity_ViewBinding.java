/*
 * Connects BountyWithdrawActivity to its layout. The constructor looks up the three annotated
 * views by id, assigns them to the activity's fields, and routes clicks on the withdraw button to
 * onViewClicked. unbind reverses this and may run only once.
 */
package com.jaltara.yumingshi.ui.activity.discover.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class BountyWithdrawActivity_ViewBinding implements Unbinder {
  private BountyWithdrawActivity target;

  private View view2131230818;

  @UiThread
  public BountyWithdrawActivity_ViewBinding(BountyWithdrawActivity target) {
    // With no explicit root, views are searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BountyWithdrawActivity_ViewBinding(final BountyWithdrawActivity target, View source) {
    this.target = target;

    View view;
    target.tvBountyNum = Utils.findRequiredViewAsType(source, R.id.activity_bounty_withdraw_bounty_num, "field 'tvBountyNum'", TextView.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.activity_bounty_withdraw_num, "field 'etNum'", EditText.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    // The button is kept in view2131230818 so unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.activity_bounty_withdraw_btn, "method 'onViewClicked'");
    view2131230818 = view;
    // The debouncing listener filters rapid repeat clicks, which helps keep a quick double tap
    // from running onViewClicked twice.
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
    BountyWithdrawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBountyNum = null;
    target.etNum = null;
    target.tvTip = null;

    // Clearing the listener drops the button's reference to the activity.
    view2131230818.setOnClickListener(null);
    view2131230818 = null;
  }
}
