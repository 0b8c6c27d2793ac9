/*
 * Butter Knife view binding for the login-details activity. The constructor looks up each required
 * view by resource id, casts it and stores it in the activity's fields. It also attaches debounced
 * click listeners that all forward to the activity's single onClick. The five clickable views are
 * also kept in this object's own fields so unbind can detach their listeners later. unbind clears
 * the activity's view fields and those listeners, and works only once, because it throws when the
 * target is already cleared.
 */
package com.jaltara.yumingshi.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class WXWanshanZiLiaoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private WXWanshanZiLiaoActivity target;

  /**
   * Clickable views kept only so unbind can remove their listeners; for the last three the
   * activity has no field, so these are the only references held.
   */
  private View tvGlYanzhengmaView;
  private View btnGlPhoneView;
  private View llGlAreaView;
  private View rlGlAgreementView;
  private View tvGlAgreementView;

  @UiThread
  public WXWanshanZiLiaoActivity_ViewBinding(WXWanshanZiLiaoActivity target) {
    // Uses the window's decor view as the search root, so it must run after the activity has set
    // its content view, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WXWanshanZiLiaoActivity_ViewBinding(final WXWanshanZiLiaoActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view has another type; the quoted text
    // names the field in that error message.
    target.etGlShoujihao = Utils.findRequiredViewAsType(source, R.id.et_gl_shoujihao, "field 'etGlShoujihao'", EditText.class);
    target.etGlYanzhengma = Utils.findRequiredViewAsType(source, R.id.et_gl_yanzhengma, "field 'etGlYanzhengma'", EditText.class);
    // Looked up uncast first so the same view object can be both cast into the field and given a
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_gl_yanzhengma, "field 'tvGlYanzhengma' and method 'onClick'");
    target.tvGlYanzhengma = Utils.castView(view, R.id.tv_gl_yanzhengma, "field 'tvGlYanzhengma'", TextView.class);
    tvGlYanzhengmaView = view;
    // The debouncing listener ignores further clicks on any debounced view until the current click
    // has been handled, which suppresses double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same onClick, so the activity must tell the sources apart by
        // the view's id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_gl_phone, "field 'btnGlPhone' and method 'onClick'");
    target.btnGlPhone = Utils.castView(view, R.id.btn_gl_phone, "field 'btnGlPhone'", Button.class);
    btnGlPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.et_gl_zhanghao = Utils.findRequiredViewAsType(source, R.id.et_gl_zhanghao, "field 'et_gl_zhanghao'", EditText.class);
    target.etGlPwd = Utils.findRequiredViewAsType(source, R.id.et_gl_pwd, "field 'etGlPwd'", EditText.class);
    target.etGlConfirmPwd = Utils.findRequiredViewAsType(source, R.id.et_gl_confirm_pwd, "field 'etGlConfirmPwd'", EditText.class);
    target.ll_wx_wanshan_ziliao_zhanghao = Utils.findRequiredViewAsType(source, R.id.ll_wx_wanshan_ziliao_zhanghao, "field 'll_wx_wanshan_ziliao_zhanghao'", LinearLayout.class);
    target.ll_wx_wanshan_ziliao_mima = Utils.findRequiredViewAsType(source, R.id.ll_wx_wanshan_ziliao_mima, "field 'll_wx_wanshan_ziliao_mima'", LinearLayout.class);
    target.im_gl_agreement = Utils.findRequiredViewAsType(source, R.id.im_gl_agreement, "field 'im_gl_agreement'", ImageView.class);
    target.tv_gl_quhao = Utils.findRequiredViewAsType(source, R.id.tv_gl_quhao, "field 'tv_gl_quhao'", TextView.class);
    target.et_gl_area = Utils.findRequiredViewAsType(source, R.id.et_gl_area, "field 'et_gl_area'", TextView.class);
    // Bound only for its click; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.ll_gl_area, "method 'onClick'");
    llGlAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gl_agreement, "method 'onClick'");
    rlGlAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gl_agreement, "method 'onClick'");
    tvGlAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WXWanshanZiLiaoActivity target = this.target;
    // A second call fails here with a clear message instead of a NullPointerException on the
    // cleared view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etGlShoujihao = null;
    target.etGlYanzhengma = null;
    target.tvGlYanzhengma = null;
    target.btnGlPhone = null;
    target.et_gl_zhanghao = null;
    target.etGlPwd = null;
    target.etGlConfirmPwd = null;
    target.ll_wx_wanshan_ziliao_zhanghao = null;
    target.ll_wx_wanshan_ziliao_mima = null;
    target.im_gl_agreement = null;
    target.tv_gl_quhao = null;
    target.et_gl_area = null;

    // Removing listeners drops the anonymous classes' captured reference to the activity, so views
    // that outlive the binding no longer hold it.
    tvGlYanzhengmaView.setOnClickListener(null);
    tvGlYanzhengmaView = null;
    btnGlPhoneView.setOnClickListener(null);
    btnGlPhoneView = null;
    llGlAreaView.setOnClickListener(null);
    llGlAreaView = null;
    rlGlAgreementView.setOnClickListener(null);
    rlGlAgreementView = null;
    tvGlAgreementView.setOnClickListener(null);
    tvGlAgreementView = null;
  }
}
