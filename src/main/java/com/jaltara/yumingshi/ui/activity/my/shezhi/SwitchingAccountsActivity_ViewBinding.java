/*
 * Wires SwitchingAccountsActivity's annotated views and click handler. The constructor finds the
 * title button, the list and the delete-all text in the given root view and stores them into the
 * activity's fields. It installs ButterKnife debouncing click listeners on those two texts and on
 * the add icon, and each one forwards to onViewClicked. unbind reverses this once: it nulls the
 * fields and removes the listeners.
 */
package com.jaltara.yumingshi.ui.activity.my.shezhi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class SwitchingAccountsActivity_ViewBinding implements Unbinder {
  private SwitchingAccountsActivity target;

  private View view2131232835;

  private View view2131232964;

  private View view2131231975;

  @UiThread
  public SwitchingAccountsActivity_ViewBinding(SwitchingAccountsActivity target) {
    // With no root view given, it searches the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwitchingAccountsActivity_ViewBinding(final SwitchingAccountsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the message string names the field and method
    // for that error.
    view = Utils.findRequiredView(source, R.id.toptitle_more, "field 'toptitleMore' and method 'onViewClicked'");
    target.toptitleMore = Utils.castView(view, R.id.toptitle_more, "field 'toptitleMore'", TextView.class);
    view2131232835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_del_all, "field 'tvDelAll' and method 'onViewClicked'");
    target.tvDelAll = Utils.castView(view, R.id.tv_del_all, "field 'tvDelAll'", TextView.class);
    view2131232964 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The add icon has no field in the activity; the view is only kept here so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
    view2131231975 = view;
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
    SwitchingAccountsActivity target = this.target;
    // A second unbind call fails here, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toptitleMore = null;
    target.rvList = null;
    target.tvDelAll = null;

    view2131232835.setOnClickListener(null);
    view2131232835 = null;
    view2131232964.setOnClickListener(null);
    view2131232964 = null;
    view2131231975.setOnClickListener(null);
    view2131231975 = null;
  }
}
