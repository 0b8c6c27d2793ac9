/*
 * Connects AfterServiceApplyActivity to its layout. The constructor fills seven view fields by id.
 * It sends clicks on the reason row and on the submit button to the same onViewClicked, which
 * tells them apart by view id. unbind clears the fields and the listeners and can run only once
 * per binding.
 */
package com.jaltara.yumingshi.ui.activity.my.afterservice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.widget.NoSlipGridview;

public class AfterServiceApplyActivity_ViewBinding implements Unbinder {
  private AfterServiceApplyActivity target;

  /**
   * Reason row, kept so unbind can remove its listener; the next field holds the submit button.
   */
  private View view2131232458;

  private View view2131231221;

  @UiThread
  public AfterServiceApplyActivity_ViewBinding(AfterServiceApplyActivity target) {
    // The one-argument form searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AfterServiceApplyActivity_ViewBinding(final AfterServiceApplyActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is missing or the
    // view has another type. The layout must therefore contain all seven views.
    target.tvAsApplyRefundPicReasn = Utils.findRequiredViewAsType(source, R.id.tv_as_apply_refund_reason, "field 'tvAsApplyRefundPicReasn'", TextView.class);
    target.tvRefundMoney = Utils.findRequiredViewAsType(source, R.id.tv_refund_money, "field 'tvRefundMoney'", TextView.class);
    target.etRefundExplain = Utils.findRequiredViewAsType(source, R.id.et_refund_explain, "field 'etRefundExplain'", EditText.class);
    target.tvAsApplyTextReason = Utils.findRequiredViewAsType(source, R.id.tv_as_apply_text_reason, "field 'tvAsApplyTextReason'", TextView.class);
    target.tvAsApplyTextMoney = Utils.findRequiredViewAsType(source, R.id.tv_as_apply_text_money, "field 'tvAsApplyTextMoney'", TextView.class);
    target.tvAsApplyTextExplain = Utils.findRequiredViewAsType(source, R.id.tv_as_apply_text_explain, "field 'tvAsApplyTextExplain'", TextView.class);
    target.gdAsApplyRefundPic = Utils.findRequiredViewAsType(source, R.id.gd_as_apply_refund_pic, "field 'gdAsApplyRefundPic'", NoSlipGridview.class);
    view = Utils.findRequiredView(source, R.id.rl_as_apply_refund_reason, "method 'onViewClicked'");
    view2131232458 = view;
    // Debouncing ignores a click that arrives too soon after the previous one, so a quick double
    // tap does not open the picker or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_as_apply_refund, "method 'onViewClicked'");
    view2131231221 = view;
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
    AfterServiceApplyActivity target = this.target;
    // target is nulled here, so a repeat call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the activity's view references null after unbinding, so any later
    // use of them fails.
    target.tvAsApplyRefundPicReasn = null;
    target.tvRefundMoney = null;
    target.etRefundExplain = null;
    target.tvAsApplyTextReason = null;
    target.tvAsApplyTextMoney = null;
    target.tvAsApplyTextExplain = null;
    target.gdAsApplyRefundPic = null;

    // Detaching both listeners means the views no longer call into the activity.
    view2131232458.setOnClickListener(null);
    view2131232458 = null;
    view2131231221.setOnClickListener(null);
    view2131231221 = null;
  }
}
