/*
 * Finds six views of the login screen and stores them in the activity's fields. It also attaches a
 * debouncing click handler to ten views, and every handler forwards to the activity's onClick.
 * Each clickable view is also kept in a field of its own so that unbind can detach its listener.
 * unbind then clears every field; it is valid once, after construction.
 */
package com.jaltara.yumingshi.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

/**
 * Binds LoginActivity's views and click targets to their ids in R.layout.activity_login; unbind
 * undoes every step.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * These fields exist only so that unbind can reach each clickable view and detach its listener.
   */
  private View view2131297000;

  private View view2131296999;

  private View view2131297002;

  private View view2131297001;

  private View view2131297003;

  private View view2131297005;

  private View view2131297004;

  private View view2131296996;

  private View view2131296995;

  private View view2131296994;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.toptitleBack = Utils.findRequiredViewAsType(source, R.id.toptitle_back, "field 'toptitleBack'", ImageView.class);
    target.etLoginName = Utils.findRequiredViewAsType(source, R.id.et_login_name, "field 'etLoginName'", EditText.class);
    // One lookup serves both the field and the click target; castView then checks that the view is
    // an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_guangbi, "field 'ivGuangbi' and method 'onClick'");
    target.ivGuangbi = Utils.castView(view, R.id.iv_guangbi, "field 'ivGuangbi'", ImageView.class);
    view2131297000 = view;
    // The debouncing listener ignores a click that follows another too closely, so a quick double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten handlers pass the clicked view to the same onClick, which has to tell them apart
        // by the view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_account_list, "field 'ivAccountList' and method 'onClick'");
    target.ivAccountList = Utils.castView(view, R.id.iv_account_list, "field 'ivAccountList'", ImageView.class);
    view2131296999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'etLoginPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_psw, "field 'ivPsw' and method 'onClick'");
    target.ivPsw = Utils.castView(view, R.id.iv_psw, "field 'ivPsw'", ImageView.class);
    view2131297002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view and the five below it are click targets only; no activity field receives them.
    view = Utils.findRequiredView(source, R.id.iv_num_login, "method 'onClick'");
    view2131297001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wx_login, "method 'onClick'");
    view2131297003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_overseas, "method 'onClick'");
    view2131297005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_forgetpwd, "method 'onClick'");
    view2131297004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    view2131296996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_problem, "method 'onClick'");
    view2131296995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_guide, "method 'onClick'");
    view2131296994 = view;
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
    LoginActivity target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The six view fields of the activity become null, so the activity must not use them after
    // unbind.
    target.toptitleBack = null;
    target.etLoginName = null;
    target.ivGuangbi = null;
    target.ivAccountList = null;
    target.etLoginPwd = null;
    target.ivPsw = null;

    // Each listener is removed before the reference is dropped, so a click after unbind no longer
    // reaches the activity.
    view2131297000.setOnClickListener(null);
    view2131297000 = null;
    view2131296999.setOnClickListener(null);
    view2131296999 = null;
    view2131297002.setOnClickListener(null);
    view2131297002 = null;
    view2131297001.setOnClickListener(null);
    view2131297001 = null;
    view2131297003.setOnClickListener(null);
    view2131297003 = null;
    view2131297005.setOnClickListener(null);
    view2131297005 = null;
    view2131297004.setOnClickListener(null);
    view2131297004 = null;
    view2131296996.setOnClickListener(null);
    view2131296996 = null;
    view2131296995.setOnClickListener(null);
    view2131296995 = null;
    view2131296994.setOnClickListener(null);
    view2131296994 = null;
  }
}
