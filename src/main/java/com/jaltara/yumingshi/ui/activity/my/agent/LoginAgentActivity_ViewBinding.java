/*
 * Connects LoginAgentActivity's views. The constructor looks up the three fields by id and fails
 * with the quoted field name if one is missing. It then attaches a debouncing click listener to
 * each of the three clickable views, and each listener forwards to onViewClicked. The clicked
 * views are kept so unbind can detach their listeners; unbind then clears every field and may run
 * only once.
 */
package com.jaltara.yumingshi.ui.activity.my.agent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class LoginAgentActivity_ViewBinding implements Unbinder {
  private LoginAgentActivity target;

  private View view2131232884;

  private View view2131232451;

  private View view2131230940;

  @UiThread
  public LoginAgentActivity_ViewBinding(LoginAgentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginAgentActivity_ViewBinding(final LoginAgentActivity target, View source) {
    this.target = target;

    target.etAccount = Utils.findRequiredViewAsType(source, R.id.activity_login_agent_account, "field 'etAccount'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.activity_login_agent_password, "field 'etPassword'", EditText.class);
    target.ivAgreement = Utils.findRequiredViewAsType(source, R.id.iv_agreement, "field 'ivAgreement'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
    view2131232884 = view;
    // DebouncingOnClickListener drops clicks that follow too closely; onViewClicked tells the
    // three views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_agreement, "method 'onViewClicked'");
    view2131232451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_agent_btn, "method 'onViewClicked'");
    // Kept only so unbind can remove this listener.
    view2131230940 = view;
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
    LoginAgentActivity target = this.target;
    // A second call finds target null and throws, so unbind must run once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these are cleared, activity code must not touch the bound fields.
    target.etAccount = null;
    target.etPassword = null;
    target.ivAgreement = null;

    view2131232884.setOnClickListener(null);
    view2131232884 = null;
    view2131232451.setOnClickListener(null);
    view2131232451 = null;
    view2131230940.setOnClickListener(null);
    view2131230940 = null;
  }
}
