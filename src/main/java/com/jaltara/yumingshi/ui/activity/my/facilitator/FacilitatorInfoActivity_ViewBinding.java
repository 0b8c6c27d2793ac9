/*
 * Connects FacilitatorInfoActivity to its layout: the constructor looks up each view by id under a
 * root view, stores it in the activity's matching field, and attaches a click listener to four of
 * them that forwards to onViewClicked. unbind undoes this by clearing every field and listener,
 * after which this binding cannot be used again. Field names and the onViewClicked method are
 * reached directly on the activity, so renaming or removing them there must be matched here.
 */
package com.jaltara.yumingshi.ui.activity.my.facilitator;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class FacilitatorInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views; set in the constructor and cleared by unbind, which uses null to
   * detect a second call.
   */
  private FacilitatorInfoActivity target;

  /**
   * The four clickable views, kept only so unbind can remove their listeners.
   */
  private View view2131230869;
  private View view2131230872;
  private View view2131230871;
  private View view2131230879;

  /**
   * Uses the window's decor view as the search root, so every id must be present somewhere in the
   * activity's window.
   */
  @UiThread
  public FacilitatorInfoActivity_ViewBinding(FacilitatorInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Views are looked up under source; a missing id makes findRequiredView fail with the given
   * description naming the field or method, rather than leaving a null field.
   */
  @UiThread
  public FacilitatorInfoActivity_ViewBinding(FacilitatorInfoActivity target, View source) {
    this.target = target;

    View view;
    // The start date view is both a field and a click target, so one lookup serves the castView
    // assignment and the listener.
    view = Utils.findRequiredView(source, R.id.activity_facilitator_info_begin_time, "field 'tvBeginTime' and method 'onViewClicked'");
    target.tvBeginTime = Utils.castView(view, R.id.activity_facilitator_info_begin_time, "field 'tvBeginTime'", TextView.class);
    view2131230869 = view;
    // DebouncingOnClickListener drops further taps until the main thread has re-enabled clicks, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The end date view is wired like the start one and sends its click to the same onViewClicked,
    // which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.activity_facilitator_info_end_time, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.activity_facilitator_info_end_time, "field 'tvEndTime'", TextView.class);
    view2131230872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are fetched and cast in one step, with no listener attached.
    target.tvMemberNum = Utils.findRequiredViewAsType(source, R.id.activity_facilitator_info_member_num, "field 'tvMemberNum'", TextView.class);
    target.tvMemberCopper = Utils.findRequiredViewAsType(source, R.id.activity_facilitator_member_copper, "field 'tvMemberCopper'", TextView.class);
    target.tvMemberSilver = Utils.findRequiredViewAsType(source, R.id.activity_facilitator_member_silver, "field 'tvMemberSilver'", TextView.class);
    target.tvMemberGold = Utils.findRequiredViewAsType(source, R.id.activity_facilitator_member_gold, "field 'tvMemberGold'", TextView.class);
    target.tvMemberDiamond = Utils.findRequiredViewAsType(source, R.id.activity_facilitator_member_diamond, "field 'tvMemberDiamond'", TextView.class);
    target.tvMallNum = Utils.findRequiredViewAsType(source, R.id.activity_facilitator_info_mall_num, "field 'tvMallNum'", TextView.class);
    target.tvMallTotal = Utils.findRequiredViewAsType(source, R.id.activity_facilitator_info_mall_total, "field 'tvMallTotal'", TextView.class);
    target.tvMallProfits = Utils.findRequiredViewAsType(source, R.id.activity_facilitator_mall_profits, "field 'tvMallProfits'", TextView.class);
    target.tvWorldFamousNum = Utils.findRequiredViewAsType(source, R.id.activity_facilitator_info_world_famous_num, "field 'tvWorldFamousNum'", TextView.class);
    target.tvWorldFamousTotal = Utils.findRequiredViewAsType(source, R.id.activity_facilitator_info_world_famous_total, "field 'tvWorldFamousTotal'", TextView.class);
    target.tvWorldFamousProfits = Utils.findRequiredViewAsType(source, R.id.activity_facilitator_world_famous_profits, "field 'tvWorldFamousProfits'", TextView.class);
    target.tvWorldFoodsNum = Utils.findRequiredViewAsType(source, R.id.activity_facilitator_info_world_foods_num, "field 'tvWorldFoodsNum'", TextView.class);
    target.tvWorldFoodsTotal = Utils.findRequiredViewAsType(source, R.id.activity_facilitator_info_world_foods_total, "field 'tvWorldFoodsTotal'", TextView.class);
    target.tvWorldFoodsProfits = Utils.findRequiredViewAsType(source, R.id.activity_facilitator_world_foods_profits, "field 'tvWorldFoodsProfits'", TextView.class);
    target.tvEnvelopeNum = Utils.findRequiredViewAsType(source, R.id.activity_facilitator_info_world_envelope_num, "field 'tvEnvelopeNum'", TextView.class);
    target.tvEnvelopeUsed = Utils.findRequiredViewAsType(source, R.id.activity_facilitator_info_world_envelope_used, "field 'tvEnvelopeUsed'", TextView.class);
    target.tvEnvelopeUnused = Utils.findRequiredViewAsType(source, R.id.activity_facilitator_world_envelope_envelope_unused, "field 'tvEnvelopeUnused'", TextView.class);
    target.tvCouponNum = Utils.findRequiredViewAsType(source, R.id.activity_facilitator_info_world_coupon_num, "field 'tvCouponNum'", TextView.class);
    target.tvCouponUsed = Utils.findRequiredViewAsType(source, R.id.activity_facilitator_info_world_coupon_used, "field 'tvCouponUsed'", TextView.class);
    target.tvCouponUnused = Utils.findRequiredViewAsType(source, R.id.activity_facilitator_world_envelope_coupon_unused, "field 'tvCouponUnused'", TextView.class);
    target.tvSalesMemberCopper = Utils.findRequiredViewAsType(source, R.id.activity_facilitator_sales_member_copper, "field 'tvSalesMemberCopper'", TextView.class);
    target.tvSalesMemberSilver = Utils.findRequiredViewAsType(source, R.id.activity_facilitator_sales_member_silver, "field 'tvSalesMemberSilver'", TextView.class);
    target.tvSalesMemberGold = Utils.findRequiredViewAsType(source, R.id.activity_facilitator_sales_member_gold, "field 'tvSalesMemberGold'", TextView.class);
    target.tvSalesMemberDiamond = Utils.findRequiredViewAsType(source, R.id.activity_facilitator_sales_member_diamond, "field 'tvSalesMemberDiamond'", TextView.class);
    target.tvSalesOne = Utils.findRequiredViewAsType(source, R.id.activity_facilitator_info_sales_one, "field 'tvSalesOne'", TextView.class);
    target.tvSalesTwo = Utils.findRequiredViewAsType(source, R.id.activity_facilitator_info_sales_two, "field 'tvSalesTwo'", TextView.class);
    target.tvSalesThree = Utils.findRequiredViewAsType(source, R.id.activity_facilitator_info_sales_three, "field 'tvSalesThree'", TextView.class);
    target.tvSalesFour = Utils.findRequiredViewAsType(source, R.id.activity_facilitator_info_sales_four, "field 'tvSalesFour'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.activity_facilitator_info_city, "field 'tvCity'", TextView.class);
    // The confirm and sales-records views have no field in the activity; they are kept here only
    // for their listeners.
    view = Utils.findRequiredView(source, R.id.activity_facilitator_info_confirms, "method 'onViewClicked'");
    view2131230871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_facilitator_info_sales_records, "method 'onViewClicked'");
    view2131230879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Meant to run once per binding; clears everything the constructor set on the activity and on
   * the clickable views.
   */
  @Override
  @CallSuper
  public void unbind() {
    FacilitatorInfoActivity target = this.target;
    // Target is nulled right after this check, so a repeat call throws here before touching any
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding on to views after unbinding.
    target.tvBeginTime = null;
    target.tvEndTime = null;
    target.tvMemberNum = null;
    target.tvMemberCopper = null;
    target.tvMemberSilver = null;
    target.tvMemberGold = null;
    target.tvMemberDiamond = null;
    target.tvMallNum = null;
    target.tvMallTotal = null;
    target.tvMallProfits = null;
    target.tvWorldFamousNum = null;
    target.tvWorldFamousTotal = null;
    target.tvWorldFamousProfits = null;
    target.tvWorldFoodsNum = null;
    target.tvWorldFoodsTotal = null;
    target.tvWorldFoodsProfits = null;
    target.tvEnvelopeNum = null;
    target.tvEnvelopeUsed = null;
    target.tvEnvelopeUnused = null;
    target.tvCouponNum = null;
    target.tvCouponUsed = null;
    target.tvCouponUnused = null;
    target.tvSalesMemberCopper = null;
    target.tvSalesMemberSilver = null;
    target.tvSalesMemberGold = null;
    target.tvSalesMemberDiamond = null;
    target.tvSalesOne = null;
    target.tvSalesTwo = null;
    target.tvSalesThree = null;
    target.tvSalesFour = null;
    target.tvCity = null;

    // Listeners are detached before the references are dropped, so the views no longer call back
    // into the activity.
    view2131230869.setOnClickListener(null);
    view2131230869 = null;
    view2131230872.setOnClickListener(null);
    view2131230872 = null;
    view2131230871.setOnClickListener(null);
    view2131230871 = null;
    view2131230879.setOnClickListener(null);
    view2131230879 = null;
  }
}
