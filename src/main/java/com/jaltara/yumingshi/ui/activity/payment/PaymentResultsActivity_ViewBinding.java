/*
 * Finds a status text, an image, a result text, an amount text and a button under the activity's
 * window, stores them in the activity's fields, and sends button clicks to the activity's onClick.
 * unbind reverses this once; a second call throws.
 */
package com.jaltara.yumingshi.ui.activity.payment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class PaymentResultsActivity_ViewBinding implements Unbinder {
  private PaymentResultsActivity target;

  private View view2131231224;

  @UiThread
  public PaymentResultsActivity_ViewBinding(PaymentResultsActivity target) {
    // The decor view is the root of the whole window, so every lookup below searches the full
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentResultsActivity_ViewBinding(final PaymentResultsActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has another type; the quoted string names the field
    // in that error.
    target.tv_title_pay_status = Utils.findRequiredViewAsType(source, R.id.tv_title_pay_status, "field 'tv_title_pay_status'", TextView.class);
    target.iv_payee_img = Utils.findRequiredViewAsType(source, R.id.iv_payee_img, "field 'iv_payee_img'", ImageView.class);
    target.tv_pay_result = Utils.findRequiredViewAsType(source, R.id.tv_pay_result, "field 'tv_pay_result'", TextView.class);
    target.tv_need_pay_money = Utils.findRequiredViewAsType(source, R.id.tv_need_pay_money, "field 'tv_need_pay_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_bg_click, "field 'btn_bg_click' and method 'onClick'");
    target.btn_bg_click = Utils.castView(view, R.id.btn_bg_click, "field 'btn_bg_click'", Button.class);
    // Kept so unbind can still reach the button and remove its listener after the activity's field
    // is nulled.
    view2131231224 = view;
    // The debouncing listener drops repeat clicks that come too quickly, so onClick runs once per
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentResultsActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_pay_status = null;
    target.iv_payee_img = null;
    target.tv_pay_result = null;
    target.tv_need_pay_money = null;
    target.btn_bg_click = null;

    // Dropping the listener breaks the anonymous class's hold on the activity.
    view2131231224.setOnClickListener(null);
    view2131231224 = null;
  }
}
