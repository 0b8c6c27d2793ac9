/*
 * Connects TemplateActivity's annotated fields to views found by id, and routes clicks on the add
 * button and the header text to its onViewClicked. The constructor looks up and casts each view,
 * and keeps the two clickable ones so unbind can detach their listeners and drop every reference.
 */
package com.jaltara.yumingshi.ui.activity.chat.template;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.jaltara.yumingshi.R;

public class TemplateActivity_ViewBinding implements Unbinder {
  private TemplateActivity target;

  private View view2131231215;

  private View view2131232835;

  @UiThread
  public TemplateActivity_ViewBinding(TemplateActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TemplateActivity_ViewBinding(final TemplateActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if an id is missing or the view has another type, naming the
    // field in the message.
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    view2131231215 = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so a fast double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toptitle_more, "field 'toptitleMore' and method 'onViewClicked'");
    target.toptitleMore = Utils.castView(view, R.id.toptitle_more, "field 'toptitleMore'", TextView.class);
    view2131232835 = view;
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
    TemplateActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingTabLayout = null;
    target.viewPage = null;
    target.btnAdd = null;
    target.toptitleMore = null;

    // The listeners are removed so these views no longer reach the activity.
    view2131231215.setOnClickListener(null);
    view2131231215 = null;
    view2131232835.setOnClickListener(null);
    view2131232835 = null;
  }
}
