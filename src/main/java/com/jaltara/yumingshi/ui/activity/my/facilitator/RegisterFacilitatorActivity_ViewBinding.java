/*
 * Binds the registration screen's views and click handling by view id, searching the window's
 * decor view when only the activity is given. Every clickable view is looked up once, cast to its
 * field type where there is a field, kept in a private field, and given a debouncing listener that
 * forwards to onViewClicked. onViewClicked then branches on the view id. The agreement view gets
 * only a listener and no field. unbind nulls the activity's fields and then detaches and drops
 * each stored listener view; calling it twice throws.
 */
package com.jaltara.yumingshi.ui.activity.my.facilitator;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class RegisterFacilitatorActivity_ViewBinding implements Unbinder {
  private RegisterFacilitatorActivity target;

  /**
   * Each of these view references is kept only so unbind can remove its click listener.
   */
  private View addressClick;

  private View referrerNameClick;

  private View couponNumClick;

  private View switchClick;

  private View btnClick;

  private View agreementClick;

  @UiThread
  public RegisterFacilitatorActivity_ViewBinding(RegisterFacilitatorActivity target) {
    // With no root given, the activity's decor view is searched, so views anywhere in the window
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterFacilitatorActivity_ViewBinding(final RegisterFacilitatorActivity target,
      View source) {
    this.target = target;

    View view;
    // Looked up and cast in two steps because the same view needs both a field assignment and a
    // click listener.
    view = Utils.findRequiredView(source, R.id.activity_register_facilitator_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.activity_register_facilitator_address, "field 'tvAddress'", TextView.class);
    addressClick = view;
    // ButterKnife's debouncing listener drops extra clicks that arrive before it re-enables itself
    // on the next main-loop pass, so a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etReferrerAccount = Utils.findRequiredViewAsType(source, R.id.activity_register_facilitator_referrer_account, "field 'etReferrerAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_register_facilitator_referrer_name, "field 'tvReferrerName' and method 'onViewClicked'");
    target.tvReferrerName = Utils.castView(view, R.id.activity_register_facilitator_referrer_name, "field 'tvReferrerName'", TextView.class);
    referrerNameClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.activity_register_facilitator_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_register_facilitator_coupon_num, "field 'tvCouponNum' and method 'onViewClicked'");
    target.tvCouponNum = Utils.castView(view, R.id.activity_register_facilitator_coupon_num, "field 'tvCouponNum'", TextView.class);
    couponNumClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGoldBeans = Utils.findRequiredViewAsType(source, R.id.activity_register_facilitator_gold_beans, "field 'tvGoldBeans'", TextView.class);
    // A Switch toggles itself before its click listener runs, so onViewClicked sees the new
    // checked state, and setChecked(false) there undoes a refused toggle.
    view = Utils.findRequiredView(source, R.id.activity_register_facilitator_switch, "field 'mSwitch' and method 'onViewClicked'");
    target.mSwitch = Utils.castView(view, R.id.activity_register_facilitator_switch, "field 'mSwitch'", Switch.class);
    switchClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUnpaid = Utils.findRequiredViewAsType(source, R.id.activity_register_facilitator_unpaid, "field 'tvUnpaid'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.activity_register_facilitator_note, "field 'tvNote'", TextView.class);
    target.mCheckBoxAgree = Utils.findRequiredViewAsType(source, R.id.activity_register_facilitator_agree, "field 'mCheckBoxAgree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.activity_register_facilitator_btn, "field 'tvBtn' and method 'onViewClicked'");
    target.tvBtn = Utils.castView(view, R.id.activity_register_facilitator_btn, "field 'tvBtn'", Button.class);
    btnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llNote = Utils.findRequiredViewAsType(source, R.id.activity_register_facilitator_ll_note, "field 'llNote'", LinearLayout.class);
    // The agreement link needs no field, only the click that opens the agreement page.
    view = Utils.findRequiredView(source, R.id.activity_register_facilitator_agreement, "method 'onViewClicked'");
    agreementClick = view;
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
    RegisterFacilitatorActivity target = this.target;
    // The target is cleared first, so a second unbind fails here rather than nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled so that any later access to these views through the activity fails fast instead of
    // reaching a detached layout.
    target.tvAddress = null;
    target.etReferrerAccount = null;
    target.tvReferrerName = null;
    target.tvPrice = null;
    target.tvCouponNum = null;
    target.tvGoldBeans = null;
    target.mSwitch = null;
    target.tvUnpaid = null;
    target.tvNote = null;
    target.mCheckBoxAgree = null;
    target.tvBtn = null;
    target.llNote = null;

    // Removing each listener breaks the link from the view to the anonymous listener that holds
    // the activity.
    addressClick.setOnClickListener(null);
    addressClick = null;
    referrerNameClick.setOnClickListener(null);
    referrerNameClick = null;
    couponNumClick.setOnClickListener(null);
    couponNumClick = null;
    switchClick.setOnClickListener(null);
    switchClick = null;
    btnClick.setOnClickListener(null);
    btnClick = null;
    agreementClick.setOnClickListener(null);
    agreementClick = null;
  }
}
