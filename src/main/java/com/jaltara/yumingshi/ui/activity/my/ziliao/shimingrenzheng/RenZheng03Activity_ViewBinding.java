/*
 * Binds RenZheng03Activity's image view and text view by id, and puts a debounced click listener
 * on btu_success that forwards to the activity's onClick. The button has no activity field, so
 * this object keeps its reference for unbind. unbind clears both fields and the listener, and
 * throws if called twice.
 */
package com.jaltara.yumingshi.ui.activity.my.ziliao.shimingrenzheng;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class RenZheng03Activity_ViewBinding implements Unbinder {
  private RenZheng03Activity target;

  private View view2131231313;

  @UiThread
  public RenZheng03Activity_ViewBinding(RenZheng03Activity target) {
    // Searches from the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RenZheng03Activity_ViewBinding(final RenZheng03Activity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the id is missing or the view is not an ImageView.
    target.imShimingType = Utils.findRequiredViewAsType(source, R.id.im_shiming_type, "field 'imShimingType'", ImageView.class);
    target.tvShimingType = Utils.findRequiredViewAsType(source, R.id.tv_shiming_type, "field 'tvShimingType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btu_success, "method 'onClick'");
    view2131231313 = view;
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
    RenZheng03Activity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.imShimingType = null;
    target.tvShimingType = null;

    // The listener reaches the activity through its captured target, and clearing it removes that
    // link.
    view2131231313.setOnClickListener(null);
    view2131231313 = null;
  }
}
