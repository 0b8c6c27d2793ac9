/*
 * Binds the views of a WangjimimaActivity layout to the activity's fields with ButterKnife and
 * sends clicks on four of those views to the activity's onClick. The constructor looks up each
 * required view under a source view, casts it to the field's type and stores it on the target. It
 * keeps the four clickable views in its own fields so that unbind can detach their listeners.
 * unbind then clears every field it set, and it can succeed only once.
 */
package com.jaltara.yumingshi.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

/**
 * The target field also serves as the "still bound" flag that unbind checks.
 */
public class WangjimimaActivity_ViewBinding implements Unbinder {
  private WangjimimaActivity target;

  /**
   * This and the three View fields below are kept only so that unbind can remove their click
   * listeners.
   */
  private View view2131231489;

  private View view2131233025;

  private View view2131233024;

  private View view2131231201;

  @UiThread
  public WangjimimaActivity_ViewBinding(WangjimimaActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WangjimimaActivity_ViewBinding(final WangjimimaActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, and the description string is used
    // in the failure message when the view is missing.
    view = Utils.findRequiredView(source, R.id.et_forgetPwd_phonenum, "field 'tvForgetPwdPhonenum' and method 'onClick'");
    target.tvForgetPwdPhonenum = Utils.castView(view, R.id.et_forgetPwd_phonenum, "field 'tvForgetPwdPhonenum'", TextView.class);
    view2131231489 = view;
    // The debouncing wrapper suppresses rapid repeat clicks; all four handlers call the same
    // onClick, which must tell the sources apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound without a listener need no field here, because unbind only has to null them on
    // the target.
    target.etForgetpwdYzm = Utils.findRequiredViewAsType(source, R.id.et_forgetpwd_yzm, "field 'etForgetpwdYzm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_forgetpwd_yzm, "field 'tvForgetpwdYzm' and method 'onClick'");
    target.tvForgetpwdYzm = Utils.castView(view, R.id.tv_forgetpwd_yzm, "field 'tvForgetpwdYzm'", TextView.class);
    view2131233025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMiMaZhangHao = Utils.findRequiredViewAsType(source, R.id.tv_mimazhanghao, "field 'tvMiMaZhangHao'", TextView.class);
    target.etForgetpwdNewpwd = Utils.findRequiredViewAsType(source, R.id.et_forgetpwd_newpwd, "field 'etForgetpwdNewpwd'", EditText.class);
    target.rlSheZhiMiMa = Utils.findRequiredViewAsType(source, R.id.rl_shezhimima, "field 'rlSheZhiMiMa'", RelativeLayout.class);
    target.rlForgetPwd = Utils.findRequiredViewAsType(source, R.id.rl_forgetpwd_01, "field 'rlForgetPwd'", RelativeLayout.class);
    target.rl_forgetpwd_area = Utils.findRequiredViewAsType(source, R.id.rl_forgetpwd_area, "field 'rl_forgetpwd_area'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_forgetpwd_area, "field 'tv_forgetpwd_area' and method 'onClick'");
    target.tv_forgetpwd_area = Utils.castView(view, R.id.tv_forgetpwd_area, "field 'tv_forgetpwd_area'", TextView.class);
    view2131233024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_overseas_quhao = Utils.findRequiredViewAsType(source, R.id.tv_overseas_quhao, "field 'tv_overseas_quhao'", TextView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_forgetpwd_account, "field 'etAccount'", EditText.class);
    // The confirm button has no field on the activity, so this binding holds the only reference
    // used to detach its listener.
    view = Utils.findRequiredView(source, R.id.bnt_confirm, "method 'onClick'");
    view2131231201 = view;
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
    WangjimimaActivity target = this.target;
    // A second call to unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this before the rest means a later failure still leaves the binding marked as
    // cleared.
    this.target = null;

    // Activity code that reads these fields after unbind will see null.
    target.tvForgetPwdPhonenum = null;
    target.etForgetpwdYzm = null;
    target.tvForgetpwdYzm = null;
    target.tvMiMaZhangHao = null;
    target.etForgetpwdNewpwd = null;
    target.rlSheZhiMiMa = null;
    target.rlForgetPwd = null;
    target.rl_forgetpwd_area = null;
    target.tv_forgetpwd_area = null;
    target.tv_overseas_quhao = null;
    target.etAccount = null;

    // Removing the listeners drops the anonymous classes' references to the target, so views that
    // outlive this binding do not keep the activity reachable.
    view2131231489.setOnClickListener(null);
    view2131231489 = null;
    view2131233025.setOnClickListener(null);
    view2131233025 = null;
    view2131233024.setOnClickListener(null);
    view2131233024 = null;
    view2131231201.setOnClickListener(null);
    view2131231201 = null;
  }
}
