/*
 * Binds AddAlipayActivity's name text, account input and confirm button with ButterKnife. The two
 * views land in the activity's fields, and confirm clicks go to the activity's onClick through a
 * debouncing listener. unbind clears the fields and the listener and throws if called twice.
 */
package com.jaltara.yumingshi.ui.activity.my.zhifubao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class AddAlipayActivity_ViewBinding implements Unbinder {
  private AddAlipayActivity target;

  private View btnAddAlipayConfirmView;

  @UiThread
  public AddAlipayActivity_ViewBinding(AddAlipayActivity target) {
    // Looks up views in the window's decor view, which only works after the activity has set its
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAlipayActivity_ViewBinding(final AddAlipayActivity target, View source) {
    this.target = target;

    View view;
    target.tvAddAlipayName = Utils.findRequiredViewAsType(source, R.id.tv_add_alipay_name, "field 'tvAddAlipayName'", TextView.class);
    target.etAddAlipayZhanghao = Utils.findRequiredViewAsType(source, R.id.et_add_alipay_zhanghao, "field 'etAddAlipayZhanghao'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_add_alipay_confirm, "method 'onClick'");
    // Held here so unbind can remove the click listener; the activity has no field for the button.
    btnAddAlipayConfirmView = view;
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
    AddAlipayActivity target = this.target;
    // After the first unbind target is null, so a repeat call fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddAlipayName = null;
    target.etAddAlipayZhanghao = null;

    btnAddAlipayConfirmView.setOnClickListener(null);
    btnAddAlipayConfirmView = null;
  }
}
