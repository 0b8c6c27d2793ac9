/*
 * ButterKnife binder for SetFreightActivity. It assigns the three freight EditTexts to the
 * activity and forwards save-button taps to onViewClicked(), which does the validation. unbind()
 * nulls those fields and removes the button's listener, and it may run only once.
 */
package com.jaltara.yumingshi.ui.activity.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class SetFreightActivity_ViewBinding implements Unbinder {
  private SetFreightActivity target;

  private View btnSaveView;

  @UiThread
  public SetFreightActivity_ViewBinding(SetFreightActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetFreightActivity_ViewBinding(final SetFreightActivity target, View source) {
    this.target = target;

    target.etFreightFull = Utils.findRequiredViewAsType(source, R.id.et_freight_full, "field 'etFreightFull'", EditText.class);
    target.etFreightCost = Utils.findRequiredViewAsType(source, R.id.et_freight_cost, "field 'etFreightCost'", EditText.class);
    target.etFreightFree = Utils.findRequiredViewAsType(source, R.id.et_freight_free, "field 'etFreightFree'", EditText.class);
    // The save button has no field on the activity, so it is kept here only to detach its listener
    // in unbind().
    btnSaveView = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    btnSaveView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local before nulling the field lets the remaining clears proceed,
    // while a repeated call still fails fast.
    SetFreightActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFreightFull = null;
    target.etFreightCost = null;
    target.etFreightFree = null;

    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
