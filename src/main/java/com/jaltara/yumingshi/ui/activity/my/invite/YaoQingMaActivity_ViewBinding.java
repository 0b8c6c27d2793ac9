/*
 * Binds YaoQingMaActivity's code field and confirm button. Clicks on the confirm button and on the
 * scan text both go to the single onViewClicked(View), which tells them apart by id. unbind clears
 * the fields, detaches both listeners, and throws on a second call.
 */
package com.jaltara.yumingshi.ui.activity.my.invite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class YaoQingMaActivity_ViewBinding implements Unbinder {
  private YaoQingMaActivity target;

  /**
   * Holds the confirm button so unbind can detach its listener.
   */
  private View view2131231312;

  /**
   * Holds the scan text, which has no field and is kept only for unbinding.
   */
  private View view2131233277;

  @UiThread
  public YaoQingMaActivity_ViewBinding(YaoQingMaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YaoQingMaActivity_ViewBinding(final YaoQingMaActivity target, View source) {
    this.target = target;

    View view;
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_yaoqingma, "field 'btnYaoqingma' and method 'onViewClicked'");
    target.btnYaoqingma = Utils.castView(view, R.id.btn_yaoqingma, "field 'btnYaoqingma'", Button.class);
    // The same view also fills the btnYaoqingma field, so it is cast after the untyped lookup.
    view2131231312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    // Looked up only to attach the handler; a missing tv_scan still makes binding fail.
    view = Utils.findRequiredView(source, R.id.tv_scan, "method 'onViewClicked'");
    view2131233277 = view;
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
    YaoQingMaActivity target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCode = null;
    target.btnYaoqingma = null;

    view2131231312.setOnClickListener(null);
    view2131231312 = null;
    view2131233277.setOnClickListener(null);
    view2131233277 = null;
  }
}
