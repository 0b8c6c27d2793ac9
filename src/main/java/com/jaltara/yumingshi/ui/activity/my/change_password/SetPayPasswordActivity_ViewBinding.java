/*
 * Binds SetPayPasswordActivity's views and click handling. It looks up each annotated view by id,
 * writes it into the matching activity field, and sends clicks on four of those views to
 * onViewClicked. The four clickable views are also kept in fields, so that unbind can detach their
 * listeners and drop every reference it set.
 */
package com.jaltara.yumingshi.ui.activity.my.change_password;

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

public class SetPayPasswordActivity_ViewBinding implements Unbinder {
  private SetPayPasswordActivity target;

  private View view2131231589;

  private View view2131231591;

  private View view2131231592;

  private View view2131231588;

  @UiThread
  public SetPayPasswordActivity_ViewBinding(SetPayPasswordActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's layout must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPayPasswordActivity_ViewBinding(final SetPayPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is not in the layout or
    // the view is not of the expected type.
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.fragment_change_pay_password_phone, "field 'mPhone'", TextView.class);
    target.mVerificationCode = Utils.findRequiredViewAsType(source, R.id.fragment_change_pay_password_verification_code, "field 'mVerificationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fragment_change_pay_password_get_verification_code, "field 'mGetVerificationCode' and method 'onViewClicked'");
    target.mGetVerificationCode = Utils.castView(view, R.id.fragment_change_pay_password_get_verification_code, "field 'mGetVerificationCode'", TextView.class);
    view2131231592 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's handling
    // has finished on the main thread, so a quick double tap calls onViewClicked once. All four
    // listeners share this one handler, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mNewPassword = Utils.findRequiredViewAsType(source, R.id.fragment_change_pay_password_new_password, "field 'mNewPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fragment_change_pay_password_eye, "field 'mEye' and method 'onViewClicked'");
    target.mEye = Utils.castView(view, R.id.fragment_change_pay_password_eye, "field 'mEye'", ImageView.class);
    view2131231591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mConfirmPassword = Utils.findRequiredViewAsType(source, R.id.fragment_change_pay_password_confirm_password, "field 'mConfirmPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fragment_change_pay_password_btn, "field 'mBtn' and method 'onViewClicked'");
    target.mBtn = Utils.castView(view, R.id.fragment_change_pay_password_btn, "field 'mBtn'", Button.class);
    view2131231588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_change_pay_password_close, "field 'mClose' and method 'onViewClicked'");
    target.mClose = Utils.castView(view, R.id.fragment_change_pay_password_close, "field 'mClose'", ImageView.class);
    view2131231589 = view;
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
    SetPayPasswordActivity target = this.target;
    // A second unbind call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhone = null;
    target.mVerificationCode = null;
    target.mGetVerificationCode = null;
    target.mNewPassword = null;
    target.mEye = null;
    target.mConfirmPassword = null;
    target.mBtn = null;
    target.mClose = null;

    // Each listener is removed before its stored view is released, so the views no longer reach
    // the activity through their click handlers.
    view2131231592.setOnClickListener(null);
    view2131231592 = null;
    view2131231591.setOnClickListener(null);
    view2131231591 = null;
    view2131231588.setOnClickListener(null);
    view2131231588 = null;
    view2131231589.setOnClickListener(null);
    view2131231589 = null;
  }
}
