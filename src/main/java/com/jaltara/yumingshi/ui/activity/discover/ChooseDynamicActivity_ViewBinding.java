/*
 * Binds ChooseDynamicActivity to its layout: two text views go into the activity's fields, and
 * three buttons get click listeners that forward to onViewClicked. The button views are kept so
 * unbind can detach their listeners. unbind clears everything and may run only once.
 */
package com.jaltara.yumingshi.ui.activity.discover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class ChooseDynamicActivity_ViewBinding implements Unbinder {
  private ChooseDynamicActivity target;

  private View view2131231292;

  private View view2131231213;

  private View view2131231214;

  @UiThread
  public ChooseDynamicActivity_ViewBinding(ChooseDynamicActivity target) {
    // Searches the activity's whole window, through its decor view, for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseDynamicActivity_ViewBinding(final ChooseDynamicActivity target, View source) {
    this.target = target;

    View view;
    // A lookup throws, naming the field, if the id is missing or the view is not a TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_release, "method 'onViewClicked'");
    view2131231292 = view;
    // The debouncing listener ignores a repeat click that arrives before the previous click has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_1, "method 'onViewClicked'");
    view2131231213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_2, "method 'onViewClicked'");
    view2131231214 = view;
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
    ChooseDynamicActivity target = this.target;
    // Throws on a second unbind, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;

    // Each listener is removed before its view reference is dropped, so the buttons stop calling
    // into the unbound activity.
    view2131231292.setOnClickListener(null);
    view2131231292 = null;
    view2131231213.setOnClickListener(null);
    view2131231213 = null;
    view2131231214.setOnClickListener(null);
    view2131231214 = null;
  }
}
