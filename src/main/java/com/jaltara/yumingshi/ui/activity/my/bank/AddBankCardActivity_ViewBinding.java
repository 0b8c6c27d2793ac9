/*
 * Connects AddBankCardActivity's ten view fields and five click targets. For the four views that
 * are both a field and a click target, one findRequiredView call serves both. castView checks the
 * type for the field, and the same view gets a debouncing listener that forwards to onViewClicked.
 * The confirm button is only a click target. The five clicked views are kept so unbind can remove
 * their listeners; unbind then clears every field and refuses a second call.
 */
package com.jaltara.yumingshi.ui.activity.my.bank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class AddBankCardActivity_ViewBinding implements Unbinder {
  private AddBankCardActivity target;

  private View view2131232913;

  private View view2131232911;

  private View view2131232912;

  private View view2131233028;

  private View view2131231234;

  @UiThread
  public AddBankCardActivity_ViewBinding(AddBankCardActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankCardActivity_ViewBinding(final AddBankCardActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names both the field and the method, and it appears in the error if
    // the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_card_type, "field 'tvCardType' and method 'onViewClicked'");
    // castView fails if the found view is not a TextView, so changing this widget's class in the
    // layout breaks binding here.
    target.tvCardType = Utils.castView(view, R.id.tv_card_type, "field 'tvCardType'", TextView.class);
    // Kept only so unbind can detach this listener.
    view2131232913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      // Debouncing drops clicks that follow too closely; onViewClicked tells all five targets
      // apart by id.
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields that are not click targets are looked up and type-checked in a single call.
    target.etCardNumber = Utils.findRequiredViewAsType(source, R.id.et_card_number, "field 'etCardNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_card_bank, "field 'tvBank' and method 'onViewClicked'");
    target.tvBank = Utils.castView(view, R.id.tv_card_bank, "field 'tvBank'", TextView.class);
    view2131232911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etBankName = Utils.findRequiredViewAsType(source, R.id.et_card_bank_name, "field 'etBankName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_card_bank_address, "field 'tvBankAddress' and method 'onViewClicked'");
    target.tvBankAddress = Utils.castView(view, R.id.tv_card_bank_address, "field 'tvBankAddress'", TextView.class);
    view2131232912 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.etCardholder = Utils.findRequiredViewAsType(source, R.id.et_cardholder, "field 'etCardholder'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    view2131233028 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_confirm has no field, so it is looked up for its listener alone.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    view2131231234 = view;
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
    AddBankCardActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these are cleared, activity code must not touch any of the ten bound fields.
    target.tvCardType = null;
    target.etCardNumber = null;
    target.tvBank = null;
    target.etBankName = null;
    target.tvBankAddress = null;
    target.tvName = null;
    target.etCardholder = null;
    target.tvPhone = null;
    target.etCode = null;
    target.tvGetCode = null;

    // Listeners are removed so the views no longer call back into the activity.
    view2131232913.setOnClickListener(null);
    view2131232913 = null;
    view2131232911.setOnClickListener(null);
    view2131232911 = null;
    view2131232912.setOnClickListener(null);
    view2131232912 = null;
    view2131233028.setOnClickListener(null);
    view2131233028 = null;
    view2131231234.setOnClickListener(null);
    view2131231234 = null;
  }
}
