/*
 * Binds GenghuanShoujiHaoma02Activity's two input fields and two tappable text views, and sends
 * taps on tv_next and tv_yzm to the activity's single onClick, which picks the action by view id.
 * The constructor fills the activity's fields from the given root view and keeps the two clicked
 * views. unbind uses them to detach the listeners, then clears the fields and refuses a second
 * call.
 */
package com.jaltara.yumingshi.ui.activity.my.shezhi.guanlianshouji;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class GenghuanShoujiHaoma02Activity_ViewBinding implements Unbinder {
  private GenghuanShoujiHaoma02Activity target;

  private View tvNextView;

  private View tvYzmView;

  @UiThread
  public GenghuanShoujiHaoma02Activity_ViewBinding(GenghuanShoujiHaoma02Activity target) {
    // The decor view is the search root, so the layout must be inflated first or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GenghuanShoujiHaoma02Activity_ViewBinding(final GenghuanShoujiHaoma02Activity target,
      View source) {
    this.target = target;

    View view;
    target.mEtNewPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_new_phonenum, "field 'mEtNewPhoneNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onClick'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // tv_yzm needs both a field and a click binding: the countdown rewrites and disables it, and
    // tapping it requests a code.
    view = Utils.findRequiredView(source, R.id.tv_yzm, "field 'tv_yzm' and method 'onClick'");
    target.tv_yzm = Utils.castView(view, R.id.tv_yzm, "field 'tv_yzm'", TextView.class);
    tvYzmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The activity only reads et_yzm's text, so it is bound without a listener.
    target.et_yzm = Utils.findRequiredViewAsType(source, R.id.et_yzm, "field 'et_yzm'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GenghuanShoujiHaoma02Activity target = this.target;
    // target is nulled on the first call, which is how a repeated unbind is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtNewPhoneNum = null;
    target.mTvNext = null;
    target.tv_yzm = null;
    target.et_yzm = null;

    // The listeners are removed through the views kept here, because the activity's fields are
    // already null at this point.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvYzmView.setOnClickListener(null);
    tvYzmView = null;
  }
}
