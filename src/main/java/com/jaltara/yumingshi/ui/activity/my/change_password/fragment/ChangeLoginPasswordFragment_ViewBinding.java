/*
 * Binds ChangeLoginPasswordFragment's layout views to its fields with ButterKnife and sends clicks
 * on five of those views to the fragment's single onViewClicked method. The constructor looks up
 * each view in source, casts the ones the fragment stores, and keeps each clickable view in its
 * own field. unbind later detaches those listeners and nulls the fragment's view fields, and it
 * may run only once.
 */
package com.jaltara.yumingshi.ui.activity.my.change_password.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class ChangeLoginPasswordFragment_ViewBinding implements Unbinder {
  /**
   * Set to null first thing in unbind; a null value marks the bindings as cleared and makes any
   * later unbind call throw.
   */
  private ChangeLoginPasswordFragment target;

  /**
   * Kept only so unbind can remove the click listener; the eye, close, forget-password, save and
   * set-password views each have one such field.
   */
  private View view2131231583;

  private View view2131231581;

  private View view2131231584;

  private View view2131231587;

  private View view2131231299;

  @UiThread
  public ChangeLoginPasswordFragment_ViewBinding(final ChangeLoginPasswordFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has the wrong
    // type, so a layout without any of these views fails as soon as it is bound.
    target.mOriginalPassword = Utils.findRequiredViewAsType(source, R.id.fragment_change_login_password_original_password, "field 'mOriginalPassword'", EditText.class);
    target.mNewPassword = Utils.findRequiredViewAsType(source, R.id.fragment_change_login_password_new_password, "field 'mNewPassword'", EditText.class);
    target.mConfirmPassword = Utils.findRequiredViewAsType(source, R.id.fragment_change_login_password_confirm_password, "field 'mConfirmPassword'", EditText.class);
    // The description string only appears in the error message; the eye view is both stored in
    // mEye and wired to onViewClicked.
    view = Utils.findRequiredView(source, R.id.fragment_change_login_password_eye, "field 'mEye' and method 'onViewClicked'");
    target.mEye = Utils.castView(view, R.id.fragment_change_login_password_eye, "field 'mEye'", ImageView.class);
    view2131231583 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_change_login_password_close, "field 'mClose' and method 'onViewClicked'");
    target.mClose = Utils.castView(view, R.id.fragment_change_login_password_close, "field 'mClose'", ImageView.class);
    view2131231581 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clSetPwd = Utils.findRequiredViewAsType(source, R.id.cl_set_pwd, "field 'clSetPwd'", ConstraintLayout.class);
    // The forget-password, save and set-password views are not stored on the fragment; all five
    // listeners call the same onViewClicked, which has to tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.fragment_change_login_password_forget_password, "method 'onViewClicked'");
    view2131231584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_change_login_password_save_new_password, "method 'onViewClicked'");
    view2131231587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_pwd, "method 'onViewClicked'");
    view2131231299 = view;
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
    ChangeLoginPasswordFragment target = this.target;
    // Checks and clears target before anything else, so a second unbind fails at once instead of
    // running the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to views from the destroyed layout.
    target.mOriginalPassword = null;
    target.mNewPassword = null;
    target.mConfirmPassword = null;
    target.mEye = null;
    target.mClose = null;
    target.clSetPwd = null;

    // Removing each listener drops the anonymous listener that holds the fragment captured by the
    // constructor.
    view2131231583.setOnClickListener(null);
    view2131231583 = null;
    view2131231581.setOnClickListener(null);
    view2131231581 = null;
    view2131231584.setOnClickListener(null);
    view2131231584 = null;
    view2131231587.setOnClickListener(null);
    view2131231587 = null;
    view2131231299.setOnClickListener(null);
    view2131231299 = null;
  }
}
