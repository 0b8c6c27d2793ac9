/*
 * Connects SheZhiMiMaActivity's two password EditText fields and its confirm button to a layout.
 * Clicks on the button reach target.onClick through a debouncing listener. unbind clears the
 * fields and the listener, and a second call throws IllegalStateException.
 */
package com.jaltara.yumingshi.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class SheZhiMiMaActivity_ViewBinding implements Unbinder {
  private SheZhiMiMaActivity target;

  /**
   * Kept only so unbind can detach the confirm button's listener.
   */
  private View view2131231201;

  @UiThread
  public SheZhiMiMaActivity_ViewBinding(SheZhiMiMaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SheZhiMiMaActivity_ViewBinding(final SheZhiMiMaActivity target, View source) {
    this.target = target;

    View view;
    target.etForgetpwdNewpwd = Utils.findRequiredViewAsType(source, R.id.et_forgetpwd_newpwd, "field 'etForgetpwdNewpwd'", EditText.class);
    target.etForgetpwdConfirmpwd = Utils.findRequiredViewAsType(source, R.id.et_forgetpwd_confirmpwd, "field 'etForgetpwdConfirmpwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bnt_confirm, "method 'onClick'");
    view2131231201 = view;
    // Rapid repeated taps on the confirm button are filtered before target.onClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SheZhiMiMaActivity target = this.target;
    // target is null only after an earlier unbind, so this guard stops a repeated clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etForgetpwdNewpwd = null;
    target.etForgetpwdConfirmpwd = null;

    view2131231201.setOnClickListener(null);
    view2131231201 = null;
  }
}
