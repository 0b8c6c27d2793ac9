/*
 * Binds a settlement screen: an image, a name text, two editable inputs, a button and one more
 * text view are found under the activity's window and stored in its fields. Button clicks go to
 * the activity's onClick. unbind nulls every field and removes the listener, and may run only
 * once.
 */
package com.jaltara.yumingshi.ui.activity.payment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class SettlementActivity_ViewBinding implements Unbinder {
  private SettlementActivity target;

  private View view2131231225;

  @UiThread
  public SettlementActivity_ViewBinding(SettlementActivity target) {
    // With no explicit root, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettlementActivity_ViewBinding(final SettlementActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws on a missing id or wrong view type; if a later one fails, fields set
    // before it stay assigned.
    target.iv_payee_img1 = Utils.findRequiredViewAsType(source, R.id.iv_payee_img1, "field 'iv_payee_img1'", ImageView.class);
    target.tv_payee_name = Utils.findRequiredViewAsType(source, R.id.tv_payee_name, "field 'tv_payee_name'", TextView.class);
    // Typed as EditText so the activity can read what the user enters.
    target.et_amount_collected = Utils.findRequiredViewAsType(source, R.id.et_amount_collected, "field 'et_amount_collected'", EditText.class);
    target.edit_remarks = Utils.findRequiredViewAsType(source, R.id.edit_remarks, "field 'edit_remarks'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_bg_click1, "field 'btn_bg_click1' and method 'onClick'");
    target.btn_bg_click1 = Utils.castView(view, R.id.btn_bg_click1, "field 'btn_bg_click1'", Button.class);
    // Held separately because unbind nulls the activity's button field before it detaches the
    // listener.
    view2131231225 = view;
    // Repeat taps that arrive too quickly are ignored, so one burst of taps gives one onClick
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_settlement_zhanhu = Utils.findRequiredViewAsType(source, R.id.tv_settlement_zhanhu, "field 'tv_settlement_zhanhu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettlementActivity target = this.target;
    // Guards against a second unbind; target becomes null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_payee_img1 = null;
    target.tv_payee_name = null;
    target.et_amount_collected = null;
    target.edit_remarks = null;
    target.btn_bg_click1 = null;
    target.tv_settlement_zhanhu = null;

    // Clearing the listener stops the button from keeping the activity reachable.
    view2131231225.setOnClickListener(null);
    view2131231225 = null;
  }
}
