/*
 * Looks up BindingGroupActivity's recycler view and two buttons in the given root view and assigns
 * them to the activity's fields. Clicks on either button are routed to the activity's
 * onViewClicked. unbind clears those fields and listeners and can run only once.
 */
package com.jaltara.yumingshi.ui.activity.study.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class BindingGroupActivity_ViewBinding implements Unbinder {
  private BindingGroupActivity target;

  private View btnAddView;
  private View btnSubmitView;

  @UiThread
  public BindingGroupActivity_ViewBinding(BindingGroupActivity target) {
    // The single-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingGroupActivity_ViewBinding(final BindingGroupActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout.
    target.rvGroup = Utils.findRequiredViewAsType(source, R.id.rv_group, "field 'rvGroup'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    // The button views are kept here so unbind can detach their listeners.
    btnAddView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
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
    BindingGroupActivity target = this.target;
    // The target is nulled first, so a second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGroup = null;
    target.btnAdd = null;
    target.btnSubmit = null;

    btnAddView.setOnClickListener(null);
    btnAddView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
