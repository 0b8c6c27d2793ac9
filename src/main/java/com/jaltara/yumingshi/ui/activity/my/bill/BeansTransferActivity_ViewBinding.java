/*
 * Connects BeansTransferActivity's annotated fields to its layout views and routes taps on five
 * views to its single onViewClicked(View). The constructor looks up each view, failing at once if
 * one is missing or of the wrong class, and keeps each clicked view so unbind can detach its
 * listener. Because every listener passes on the view that was tapped, onViewClicked can branch on
 * getId. unbind nulls the activity's fields, removes all five listeners and throws if called a
 * second time.
 */
package com.jaltara.yumingshi.ui.activity.my.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class BeansTransferActivity_ViewBinding implements Unbinder {
  private BeansTransferActivity target;

  /**
   * Each of these five fields holds one clicked view so unbind can remove its listener.
   */
  private View view2131232835;

  private View view2131230805;

  private View view2131230801;

  private View view2131230802;

  private View view2131230806;

  @UiThread
  public BeansTransferActivity_ViewBinding(BeansTransferActivity target) {
    // Searches the whole window when no root view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeansTransferActivity_ViewBinding(final BeansTransferActivity target, View source) {
    this.target = target;

    View view;
    target.mAccountMoney = Utils.findRequiredViewAsType(source, R.id.activity_beans_transfer_account_money, "field 'mAccountMoney'", TextView.class);
    target.mTransferMoney = Utils.findRequiredViewAsType(source, R.id.activity_beans_transfer_transfer_money, "field 'mTransferMoney'", EditText.class);
    target.mReceiverAccount = Utils.findRequiredViewAsType(source, R.id.activity_beans_transfer_receiver_account, "field 'mReceiverAccount'", EditText.class);
    // The receiver-name view is both a bound field and a click target, so one lookup serves both:
    // the view is cast for the field and also gets the listener.
    view = Utils.findRequiredView(source, R.id.activity_beans_transfer_receiver_name, "field 'mReceiverName' and method 'onViewClicked'");
    target.mReceiverName = Utils.castView(view, R.id.activity_beans_transfer_receiver_name, "field 'mReceiverName'", TextView.class);
    view2131230806 = view;
    // Debounced, so a quick double tap sends one name request instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is passed along because onViewClicked picks its branch by the view
        // id.
        target.onViewClicked(p0);
      }
    });
    target.mAgree = Utils.findRequiredViewAsType(source, R.id.activity_beans_transfer_agree, "field 'mAgree'", CheckBox.class);
    target.mPs = Utils.findRequiredViewAsType(source, R.id.activity_beans_transfer_ps, "field 'mPs'", TextView.class);
    // The title-bar action opens the transfer record screen; only its click is bound, with no
    // field.
    view = Utils.findRequiredView(source, R.id.toptitle_more, "method 'onViewClicked'");
    view2131232835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The account-list view has no field either; its tap opens the dialog of selectable accounts.
    view = Utils.findRequiredView(source, R.id.activity_beans_transfer_receiver_accounts, "method 'onViewClicked'");
    view2131230805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Opens the transfer agreement page in a web view.
    view = Utils.findRequiredView(source, R.id.activity_beans_transfer_agreement, "method 'onViewClicked'");
    view2131230801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit button is debounced too, which helps against opening two password dialogs from a
    // double tap.
    view = Utils.findRequiredView(source, R.id.activity_beans_transfer_btn, "method 'onViewClicked'");
    view2131230802 = view;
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
    BeansTransferActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit the view fields already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAccountMoney = null;
    target.mTransferMoney = null;
    target.mReceiverAccount = null;
    target.mReceiverName = null;
    target.mAgree = null;
    target.mPs = null;

    // Listeners are removed one by one because each view was stored separately during binding.
    view2131232835.setOnClickListener(null);
    view2131232835 = null;
    view2131230805.setOnClickListener(null);
    view2131230805 = null;
    view2131230801.setOnClickListener(null);
    view2131230801 = null;
    view2131230802.setOnClickListener(null);
    view2131230802 = null;
    view2131230806.setOnClickListener(null);
    view2131230806 = null;
  }
}
