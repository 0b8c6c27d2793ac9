/*
 * Connects ReleaseWorksActivity's two text fields to its layout and routes taps on btn_video and
 * btn_pic to onViewClicked through debouncing listeners. unbind reverses the wiring and throws if
 * it is called twice.
 */
package com.jaltara.yumingshi.ui.activity.socialcontact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class ReleaseWorksActivity_ViewBinding implements Unbinder {
  private ReleaseWorksActivity target;

  private View view2131231309;

  private View view2131231283;

  @UiThread
  public ReleaseWorksActivity_ViewBinding(ReleaseWorksActivity target) {
    // The activity's decor view serves as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseWorksActivity_ViewBinding(final ReleaseWorksActivity target, View source) {
    this.target = target;

    // The lookup throws if tv_title is missing or is not a TextView, which stops binding before
    // initData can use the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_video, "method 'onViewClicked'");
    // The button view is stored only so unbind can remove its listener; there is no activity field
    // for it.
    view2131231309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pic, "method 'onViewClicked'");
    view2131231283 = view;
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
    ReleaseWorksActivity target = this.target;
    // target doubles as the bound flag, and null means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;

    // Both listeners are removed, so a late tap cannot call onViewClicked on an unbound activity.
    view2131231309.setOnClickListener(null);
    view2131231309 = null;
    view2131231283.setOnClickListener(null);
    view2131231283 = null;
  }
}
