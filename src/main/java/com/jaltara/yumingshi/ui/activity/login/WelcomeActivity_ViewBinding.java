/*
 * Binds WelcomeActivity's version text and image views from a view tree, routes taps on the
 * iv_click image to the activity's onViewClicked through a debouncing listener, and undoes both
 * the field assignments and the listener in unbind.
 */
package com.jaltara.yumingshi.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view that received it.
   */
  private View view2131231994;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // Uses the window's decor view as the search root, so each bound id must exist somewhere in
    // the activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_click, "field 'ivClick' and method 'onViewClicked'");
    target.ivClick = Utils.castView(view, R.id.iv_click, "field 'ivClick'", ImageView.class);
    view2131231994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.ivText = Utils.findRequiredViewAsType(source, R.id.iv_text, "field 'ivText'", ImageView.class);
    target.icBg = Utils.findRequiredViewAsType(source, R.id.ic_bg, "field 'icBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    // A second unbind call fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;
    target.ivClick = null;
    target.ivLogo = null;
    target.ivText = null;
    target.icBg = null;

    view2131231994.setOnClickListener(null);
    view2131231994 = null;
  }
}
