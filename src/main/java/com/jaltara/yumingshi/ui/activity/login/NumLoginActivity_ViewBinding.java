/*
 * Wires a NumLoginActivity to its layout: the constructor looks up each view by id under a root
 * view, stores it in the activity's fields, and sends clicks on the area selector, the code text
 * view and the login button to the activity's onClick. Lookups go through Butter Knife's
 * required-view helpers, so a missing or wrongly typed view fails at bind time rather than later.
 * The click targets are also kept here so unbind can detach their listeners. unbind clears both
 * the activity fields and the listeners and works only once.
 */
package com.jaltara.yumingshi.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class NumLoginActivity_ViewBinding implements Unbinder {
  private NumLoginActivity target;

  private View tvOverseasAreaView;

  private View tvLoginOverseasCodeView;

  private View btnLoginView;

  @UiThread
  public NumLoginActivity_ViewBinding(NumLoginActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NumLoginActivity_ViewBinding(final NumLoginActivity target, View source) {
    this.target = target;

    View view;
    // This view is both a field and a click target, so it is also kept in tvOverseasAreaView for
    // unbind to reach.
    view = Utils.findRequiredView(source, R.id.tv_overseas_area, "field 'tvOverseasArea' and method 'onClick'");
    target.tvOverseasArea = Utils.castView(view, R.id.tv_overseas_area, "field 'tvOverseasArea'", TextView.class);
    tvOverseasAreaView = view;
    // The debouncing listener ignores rapid repeat clicks before handing the view to the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvOverseasQuhao = Utils.findRequiredViewAsType(source, R.id.tv_overseas_quhao, "field 'tvOverseasQuhao'", TextView.class);
    target.etLoginOverseasPhone = Utils.findRequiredViewAsType(source, R.id.et_login_overseas_phone, "field 'etLoginOverseasPhone'", EditText.class);
    target.etLoginOverseasCode = Utils.findRequiredViewAsType(source, R.id.et_login_overseas_code, "field 'etLoginOverseasCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login_overseas_code, "field 'tvLoginOverseasCode' and method 'onClick'");
    target.tvLoginOverseasCode = Utils.castView(view, R.id.tv_login_overseas_code, "field 'tvLoginOverseasCode'", TextView.class);
    tvLoginOverseasCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The login button has no field on the activity; it is looked up only to attach the click
    // listener and is held solely so unbind can remove it.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NumLoginActivity target = this.target;
    // Nulling target before the clearing makes a second unbind throw instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOverseasArea = null;
    target.tvOverseasQuhao = null;
    target.etLoginOverseasPhone = null;
    target.etLoginOverseasCode = null;
    target.tvLoginOverseasCode = null;

    // Removing the listeners drops the views' references to the activity held by the anonymous
    // listener classes.
    tvOverseasAreaView.setOnClickListener(null);
    tvOverseasAreaView = null;
    tvLoginOverseasCodeView.setOnClickListener(null);
    tvLoginOverseasCodeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
