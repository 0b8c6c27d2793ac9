/*
 * Connects BeansRechargeActivity's annotated fields to the views in its layout and forwards taps
 * on btn_next to onViewClicked. The constructor fills the fields, and unbind clears them and
 * detaches the click listener, after which the binding cannot be used again.
 */
package com.jaltara.yumingshi.ui.activity.my.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class BeansRechargeActivity_ViewBinding implements Unbinder {
  private BeansRechargeActivity target;

  /**
   * Held only so unbind can remove the listener it installed.
   */
  private View view2131231276;

  @UiThread
  public BeansRechargeActivity_ViewBinding(BeansRechargeActivity target) {
    // Without an explicit root view, lookups search the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeansRechargeActivity_ViewBinding(final BeansRechargeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is of another
    // class, so a layout change fails at bind time instead of with a later null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    view2131231276 = view;
    // DebouncingOnClickListener drops a second click that arrives right after the first, which
    // keeps a double tap from sending two orders.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.clNoticeText = Utils.findRequiredViewAsType(source, R.id.cl_notice_text, "field 'clNoticeText'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeansRechargeActivity target = this.target;
    // A second unbind call throws instead of quietly clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvType = null;
    target.btnNext = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.clNoticeText = null;

    // Detaching the listener drops its reference to the activity held by the view.
    view2131231276.setOnClickListener(null);
    view2131231276 = null;
  }
}
