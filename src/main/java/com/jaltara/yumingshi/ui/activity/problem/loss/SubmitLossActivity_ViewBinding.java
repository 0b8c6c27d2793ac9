/*
 * Binds SubmitLossActivity's seven view fields and three buttons through ButterKnife, and reverses
 * all of it in unbind. Every lookup is required, so a layout missing any of these ids fails at
 * construction instead of leaving a field null. Each button routes to the single onViewClicked
 * method, which tells them apart by view id.
 */
package com.jaltara.yumingshi.ui.activity.problem.loss;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class SubmitLossActivity_ViewBinding implements Unbinder {
  private SubmitLossActivity target;

  private View view2131231121;

  private View view2131231124;

  private View view2131231122;

  @UiThread
  public SubmitLossActivity_ViewBinding(SubmitLossActivity target) {
    // Looks up views from the decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitLossActivity_ViewBinding(final SubmitLossActivity target, View source) {
    this.target = target;

    View view;
    target.mLossTrue = Utils.findRequiredViewAsType(source, R.id.activity_submit_loss_true, "field 'mLossTrue'", LinearLayout.class);
    target.mBindingPhone = Utils.findRequiredViewAsType(source, R.id.activity_submit_loss_binding_phone, "field 'mBindingPhone'", TextView.class);
    target.mVerificationCode = Utils.findRequiredViewAsType(source, R.id.activity_submit_loss_verification_code, "field 'mVerificationCode'", EditText.class);
    // This view is both a field and a click target. It is found once, cast to TextView for the
    // field, and also kept untyped for unbind.
    view = Utils.findRequiredView(source, R.id.activity_submit_loss_get_verification_code, "field 'mGetVerificationCode' and method 'onViewClicked'");
    target.mGetVerificationCode = Utils.castView(view, R.id.activity_submit_loss_get_verification_code, "field 'mGetVerificationCode'", TextView.class);
    view2131231124 = view;
    // Debouncing drops taps that follow too quickly, which limits duplicate SMS requests from a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIdCardName = Utils.findRequiredViewAsType(source, R.id.activity_submit_loss_id_card_name, "field 'mIdCardName'", EditText.class);
    target.mIdCardNumber = Utils.findRequiredViewAsType(source, R.id.activity_submit_loss_id_card_number, "field 'mIdCardNumber'", EditText.class);
    target.mLossFalse = Utils.findRequiredViewAsType(source, R.id.activity_submit_loss_false, "field 'mLossFalse'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_submit_loss_complete, "method 'onViewClicked'");
    view2131231121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_submit_loss_confirm_loss, "method 'onViewClicked'");
    view2131231122 = view;
    // Confirm button; onViewClicked runs the field checks before any request is sent.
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
    SubmitLossActivity target = this.target;
    // Throws on a second call, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so it keeps no references to the released layout.
    target.mLossTrue = null;
    target.mBindingPhone = null;
    target.mVerificationCode = null;
    target.mGetVerificationCode = null;
    target.mIdCardName = null;
    target.mIdCardNumber = null;
    target.mLossFalse = null;

    // Detaches each listener before dropping its reference. The anonymous listeners capture
    // target, so leaving them attached would keep the activity reachable from the views.
    view2131231124.setOnClickListener(null);
    view2131231124 = null;
    view2131231121.setOnClickListener(null);
    view2131231121 = null;
    view2131231122.setOnClickListener(null);
    view2131231122 = null;
  }
}
