/*
 * Attaches a WithdrawActivity to its layout. It stores nine views in the activity's fields and
 * installs one debouncing click listener on each of four views. Each listener passes the clicked
 * view to onViewClicked, which switches on its id. The binding view is both the mBinding field and
 * a click target. unbind undoes all of this and can be called only once.
 */
package com.jaltara.yumingshi.ui.activity.my.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this, and null marks the binding as already released.
   */
  private WithdrawActivity target;

  /**
   * Each of these four fields holds one view that received a listener, kept only so unbind can
   * detach it.
   */
  private View view2131231168;

  private View view2131231164;

  private View view2131231169;

  private View view2131232835;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // Uses the window's decor view as the search root, so every id must be found under the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    target.mAccount = Utils.findRequiredViewAsType(source, R.id.activity_withdraw_account, "field 'mAccount'", TextView.class);
    target.mAccountMoney = Utils.findRequiredViewAsType(source, R.id.activity_withdraw_account_money, "field 'mAccountMoney'", TextView.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.activity_withdraw_img, "field 'mImg'", ImageView.class);
    target.mAlipayAccount = Utils.findRequiredViewAsType(source, R.id.activity_withdraw_alipay_account, "field 'mAlipayAccount'", TextView.class);
    target.mAlipayAccountLl = Utils.findRequiredViewAsType(source, R.id.activity_withdraw_alipay_account_ll, "field 'mAlipayAccountLl'", LinearLayout.class);
    target.mNoBinding = Utils.findRequiredViewAsType(source, R.id.activity_withdraw_no_binding, "field 'mNoBinding'", TextView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.activity_withdraw_money, "field 'mMoney'", EditText.class);
    // Looked up once and used twice: castView checks that it is a TextView for mBinding, and the
    // same view gets the click listener.
    view = Utils.findRequiredView(source, R.id.activity_withdraw_binding, "field 'mBinding' and method 'onViewClicked'");
    target.mBinding = Utils.castView(view, R.id.activity_withdraw_binding, "field 'mBinding'", TextView.class);
    view2131231168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The view is passed on unchanged, so the shared handler sees the id of whichever view was
        // tapped.
        target.onViewClicked(p0);
      }
    });
    // Field lookups and listener setup are interleaved here; the order does not matter because
    // each step uses its own id.
    target.mRate = Utils.findRequiredViewAsType(source, R.id.activity_withdraw_rate, "field 'mRate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toptitle_more, "method 'onViewClicked'");
    view2131232835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view gets a listener like the others, so taps on it also reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.activity_withdraw_account_ll, "method 'onViewClicked'");
    view2131231164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_withdraw_btn, "method 'onViewClicked'");
    view2131231169 = view;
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
    WithdrawActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAccount = null;
    target.mAccountMoney = null;
    target.mImg = null;
    target.mAlipayAccount = null;
    target.mAlipayAccountLl = null;
    target.mNoBinding = null;
    target.mMoney = null;
    target.mBinding = null;
    target.mRate = null;

    // Listeners are removed from the stored views, not from the activity's fields, which were
    // nulled just above.
    view2131231168.setOnClickListener(null);
    view2131231168 = null;
    view2131232835.setOnClickListener(null);
    view2131232835 = null;
    view2131231164.setOnClickListener(null);
    view2131231164 = null;
    view2131231169.setOnClickListener(null);
    view2131231169 = null;
  }
}
