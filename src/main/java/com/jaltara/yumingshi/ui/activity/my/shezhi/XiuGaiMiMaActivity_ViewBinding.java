/*
 * Connects the password-change screen's layout to its activity: it looks up views by id under a
 * root view, stores them in the activity's fields, and routes clicks on four of them to the
 * activity's single onClick method. The constructor must run once the layout is in place, and
 * unbind must follow once to release the views and listeners. Between those two calls, this object
 * keeps the target and its own references to the clickable views.
 */
package com.jaltara.yumingshi.ui.activity.my.shezhi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class XiuGaiMiMaActivity_ViewBinding implements Unbinder {
  private XiuGaiMiMaActivity target;

  /**
   * The clickable views are also kept here, apart from the target's fields, so unbind can still
   * remove their listeners after it has cleared those fields.
   */
  private View rlChangepawLoginView;

  private View rlChangepawPayView;

  private View tvForgetpwdView;

  private View btnLogXiuGaiView;

  @UiThread
  public XiuGaiMiMaActivity_ViewBinding(XiuGaiMiMaActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XiuGaiMiMaActivity_ViewBinding(final XiuGaiMiMaActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a TextView; the quoted
    // field description only feeds that error message.
    target.tvXugaiLogin = Utils.findRequiredViewAsType(source, R.id.tv_xugai_login, "field 'tvXugaiLogin'", TextView.class);
    target.vXingaiLogin = Utils.findRequiredView(source, R.id.v_xingai_login, "field 'vXingaiLogin'");
    // Lookup and cast are split so the uncast view can be saved for unbind and given a listener,
    // and one error message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.rl_changepaw_login, "field 'rlChangepawLogin' and method 'onClick'");
    target.rlChangepawLogin = Utils.castView(view, R.id.rl_changepaw_login, "field 'rlChangepawLogin'", RelativeLayout.class);
    rlChangepawLoginView = view;
    // The debouncing listener drops rapid repeat clicks; all four clickable views call the same
    // target.onClick, which has to tell them apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvXiugaiPay = Utils.findRequiredViewAsType(source, R.id.tv_xiugai_pay, "field 'tvXiugaiPay'", TextView.class);
    target.vXiugaiPay = Utils.findRequiredView(source, R.id.v_xiugai_pay, "field 'vXiugaiPay'");
    view = Utils.findRequiredView(source, R.id.rl_changepaw_pay, "field 'rlChangepawPay' and method 'onClick'");
    target.rlChangepawPay = Utils.castView(view, R.id.rl_changepaw_pay, "field 'rlChangepawPay'", RelativeLayout.class);
    rlChangepawPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etChangepasswordCurrentPwd = Utils.findRequiredViewAsType(source, R.id.et_changepassword_currentPwd, "field 'etChangepasswordCurrentPwd'", EditText.class);
    target.etChangepasswordNewPwd = Utils.findRequiredViewAsType(source, R.id.et_changepassword_newPwd, "field 'etChangepasswordNewPwd'", EditText.class);
    target.etChangepasswordConfirmPwd = Utils.findRequiredViewAsType(source, R.id.et_changepassword_confirmPwd, "field 'etChangepasswordConfirmPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_forgetpwd, "field 'tvForgetpwd' and method 'onClick'");
    target.tvForgetpwd = Utils.castView(view, R.id.tv_forgetpwd, "field 'tvForgetpwd'", TextView.class);
    tvForgetpwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvPwdPrompt = Utils.findRequiredViewAsType(source, R.id.tv_pwd_prompt, "field 'tvPwdPrompt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_log_xiugai, "field 'btnLogXiuGai' and method 'onClick'");
    target.btnLogXiuGai = Utils.castView(view, R.id.btn_log_xiugai, "field 'btnLogXiuGai'", Button.class);
    btnLogXiuGaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The layout id ll_01 is bound to a field named differently, so renaming either one needs this
    // line changed too.
    target.llMiMaBiaoTi = Utils.findRequiredViewAsType(source, R.id.ll_01, "field 'llMiMaBiaoTi'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XiuGaiMiMaActivity target = this.target;
    // Clearing target before the field resets makes a second unbind call throw instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvXugaiLogin = null;
    target.vXingaiLogin = null;
    target.rlChangepawLogin = null;
    target.tvXiugaiPay = null;
    target.vXiugaiPay = null;
    target.rlChangepawPay = null;
    target.etChangepasswordCurrentPwd = null;
    target.etChangepasswordNewPwd = null;
    target.etChangepasswordConfirmPwd = null;
    target.tvForgetpwd = null;
    target.tvPwdPrompt = null;
    target.btnLogXiuGai = null;
    target.llMiMaBiaoTi = null;

    // The anonymous listeners capture target, so they are removed here; otherwise the views would
    // keep the activity reachable after unbind.
    rlChangepawLoginView.setOnClickListener(null);
    rlChangepawLoginView = null;
    rlChangepawPayView.setOnClickListener(null);
    rlChangepawPayView = null;
    tvForgetpwdView.setOnClickListener(null);
    tvForgetpwdView = null;
    btnLogXiuGaiView.setOnClickListener(null);
    btnLogXiuGaiView = null;
  }
}
